/*
 * Lets the agent ask the backend for an eKYC OTP, verify it, and then hand control back to
 * SplashActivity. sendOtp stores the reference the backend returns. verifyOtp sends that reference
 * with the typed OTP, so a send must answer before a verify can match. Both requests start from
 * the same base parameters, built from the application's configuration. They run in lifecycleScope
 * and show any failure in the status text.
 */
package com.lordafen.aepssdk.ui.ekycotp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.aeps.AepsStyler
import app.aeps.api.ApiClient
import app.aeps2.AepsApplication
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** Verifies the agent's eKYC by an OTP the backend sends, then goes on with the usual start. */
class EkycOtpActivity : AppCompatActivity() {

    /**
     * Stays null until a send answers, and each later send replaces it, so verify pairs the OTP
     * with the newest reference.
     */
    private var otpReference: String? = null
    /**
     * These views are lazy so the lookup waits until setContentView has run in onCreate; a lookup
     * before that finds nothing.
     */
    private val statusText by lazy { findViewById<TextView>(R.id.statusText) }
    private val otpInput by lazy { findViewById<EditText>(R.id.otpInput) }
    // A failed call, such as a network error, shows its message instead of ending the app.
    private val failureHandler = CoroutineExceptionHandler { _, error -> statusText.text = error.message }

    companion object {
        /**
         * Carries no extras, since the screen reads all it needs from the configuration the
         * application has already loaded.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, EkycOtpActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_ekyc_otp)
        // Pads the content by the system bar insets so nothing sits under the bars once
        // edge-to-edge drawing is on; returning the insets passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        findViewById<Button>(R.id.sendOtpButton).setOnClickListener { sendOtp() }
        findViewById<Button>(R.id.verifyButton).setOnClickListener { verifyOtp() }
        AepsStyler.INSTANCE.applyTitleColor(this, findViewById(R.id.titleText))
        AepsStyler.INSTANCE.applySecondaryTextColor(this, statusText)
        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this)
    }

    private fun baseParams(): HashMap<String, String> {
        // Reads the configuration afresh on each call, so a configuration swapped on the
        // application takes effect on the next request.
        val configuration = AepsApplication.instance.loadAepsConfiguration()
        return hashMapOf(
            "apiToken" to configuration.retailerDetail?.apiToken.toString(),
            "type" to configuration.provider.toString(),
            "format" to "json"
        )
    }

    private fun sendOtp() {
        // Runs on lifecycleScope's main dispatcher, so the answer can set views directly and the
        // call is cancelled if the screen is destroyed.
        lifecycleScope.launch(failureHandler) {
            val response = ApiClient.api.sendEkycOtp(baseParams())
            otpReference = response.otpreference
            statusText.text = response.status
        }
    }

    private fun verifyOtp() {
        val otp = otpInput.text.toString().trim()
        // Input of spaces only counts as empty after trim, and no request is made for it.
        if (otp.isEmpty()) {
            statusText.text = getString(R.string.enterOtp)
            return
        }
        val params = baseParams()
        // Adds the reference from the last send and the typed OTP to a fresh copy of the base
        // parameters.
        params["otpreference"] = otpReference.toString()
        params["otp"] = otp
        lifecycleScope.launch(failureHandler) {
            val response = ApiClient.api.verifyEkycOtp(params)
            // Only the exact statuscode SUCCESS moves on; any other answer keeps the screen open
            // and shows the backend's status, for example Invalid OTP.
            if (response.statuscode == "SUCCESS") {
                // Finishing removes this screen, so Back from the restarted start flow does not
                // return to it.
                startActivity(Intent(this@EkycOtpActivity, SplashActivity::class.java))
                finish()
            } else {
                statusText.text = response.status
            }
        }
    }
}
