/*
 * Runs the SDK's entry sequence. start() initialises the application, security and config stores,
 * saves the configuration as JSON, then opens either the eKYC OTP screen or this splash. The
 * splash checks SSL pinning and, only when that holds, asks SplashViewModel for settings; a failed
 * check shows a dialog whose OK closes the activity. When settings arrive, the observer stores
 * them and routes to daily authentication, ActionActivity or MainActivity, finishing the splash.
 * start() comes first, since onCreate and the observer depend on the AepsApplication instance and
 * configuration it sets up.
 */
package com.lordafen.aepssdk.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.action.ActionDialogFragment
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.ekycotp.EkycOtpActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import com.google.gson.Gson
import app.aeps2.AepsApplication
import app.aeps.AepsStyler
import app.aeps.ConfigStore
import security.SecurityInitializer
import app.security.SslPinningProvider
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private lateinit var splashViewModel: SplashViewModel

    companion object {

        /**
         * Declares the checked exceptions for Java callers, because Kotlin has no checked
         * exceptions; the calls in start() may let them through.
         */
        @Throws(
            PackageManager.NameNotFoundException::class,
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Each store is initialised before its instance is used in the lines below.
         */
        fun start(context: Context, aepsConfiguration: AepsConfiguration) {
            AepsApplication.init(context)
            AepsApplication.instance.aepsConfiguration = aepsConfiguration
            SecurityInitializer.initialize(context)
            ConfigStore.initialize(context)
            ConfigStore.instance.put(
                key = ConfigStore.ConfigKey.AEPS_CONFIG,
                value = Gson().toJson(aepsConfiguration)
            )
            // When OTP eKYC applies, this splash is not started from here at all.
            if (isKycOtpRequired(aepsConfiguration)) {
                EkycOtpActivity.start(context)
            } else {
                val intent = Intent(context, SplashActivity::class.java)
                context.startActivity(intent)
            }
        }

        /**
         * True only when both the provider's eKYC flag and its eKYC OTP flag are exactly true. A
         * null appFlow, a null flag or a provider not listed gives false. Example: FINGPAY with
         * enablefingpayaepsekyc true and enablefingpayaepsekycotp null returns false.
         */
        private fun isKycOtpRequired(configuration: AepsConfiguration): Boolean {
            return when (configuration.provider) {
                Provider.PAYSPRINT ->
                    configuration.appFlow?.enablepaysprintaepsekyc == true &&
                            configuration.appFlow.enablepaysprintaepsekycotp == true
                Provider.FINGPAY ->
                    configuration.appFlow?.enablefingpayaepsekyc == true &&
                            configuration.appFlow.enablefingpayaepsekycotp == true
                Provider.EKO ->
                    configuration.appFlow?.enableekoaepsekyc == true &&
                            configuration.appFlow.enableekoaepsekycotp == true
                Provider.PAYTM ->
                    configuration.appFlow?.enableekoaepsekyc == true &&
                            configuration.appFlow.enableekoaepsekycotp == true
                Provider.INSTANTPAY ->
                    configuration.appFlow?.enableipayaepsekyc == true &&
                            configuration.appFlow.enableipayaepsekycotp == true
                Provider.YESBANK ->
                    configuration.appFlow?.enableyesbankaepsekyc == true &&
                            configuration.appFlow.enableyesbankaepsekycotp == true
                Provider.LORDAFEN ->
                    configuration.appFlow?.enableclareinfotechaepsekyc == true &&
                            configuration.appFlow.enableclareinfotechaepsekycotp == true
                else -> false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars; the insets listener below pads the content view
        // back so nothing sits under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Created before setupListeners, which observes its LiveData.
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        setContentView(R.layout.activity_splash)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val versionText = findViewById<TextView>(R.id.versionText)
        versionText.text = "v2.5.2"

        setupListeners()
        applyCustomStyles()

        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this)

        // The non-null cast throws if the loaded configuration carries no pinning configuration.
        val sslPinningValidity = SslPinningProvider.instance.isPinningValid(
            sslPinningConfiguration = AepsApplication.instance.loadAepsConfiguration().sslPinningConfiguration as SslPinningConfiguration
        )

        if(sslPinningValidity) {
            // Settings are requested only after pinning passes; the result reaches the observer
            // registered in setupListeners.
            splashViewModel.getSetting()
        } else {
            val dialogFragment = ActionDialogFragment.newInstance(
                message = getString(R.string.ssl_pinning_error)
            )
            // OK finishes the activity, so no settings are fetched and the flow stops here.
            dialogFragment.setOnDialogOkButtonListener(object : ActionDialogFragment.DialogOkButtonListener {
                override fun onOkButtonClicked() {
                    finish()
                }
            })
            dialogFragment.show(supportFragmentManager, "sslPinningDialog")
        }

    }

    private fun setupListeners() {

        // A null value, which the repository emits for a non-SUCCESS status, is skipped, so the
        // splash stays on screen. The observer goes with this activity.
        splashViewModel.settingLiveData().observe(this) { settingResponse ->
            settingResponse?.let {
                // Kept both as JSON in ConfigStore and in memory on AepsApplication;
                // DeviceSelectionBottomSheet later reads the setting response through
                // AepsApplication.
                ConfigStore.instance.put(
                    key = ConfigStore.ConfigKey.SETTING_RESPONSE,
                    value = Gson().toJson(settingResponse)
                )
                AepsApplication.instance.settingResponse = settingResponse
                val aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()
                // Daily 2FA, until it is done for the day, takes precedence over the UI flow
                // choice. Every branch finishes the splash so Back does not return to it.
                if(aepsConfiguration.enableDaily2fa == true && !checkDaily2fa()) {
                    AuthenticateActivity.Companion.startAuthenticate(this, "", "DAILY", false, null)
                    finish()
                } else if(aepsConfiguration.uiFlow == UiFlow.FLOW_VERSION_TWO) {
                    ActionActivity.start(this, title = "")
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun applyCustomStyles() {
        AepsStyler.INSTANCE.applySecondaryTextColor(this, findViewById<TextView>(R.id.versionText))
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkDaily2fa(): Boolean {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        val currentDate = simpleDateFormat.format(Date())
        val aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()
        val last2faDate = ConfigStore.instance.get(
            "LAST_2FA_AT${aepsConfiguration.provider}${aepsConfiguration.retailerDetail?.aadharNumber}"
        )
        return currentDate == last2faDate
    }

}
