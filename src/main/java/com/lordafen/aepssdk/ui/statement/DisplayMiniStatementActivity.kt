/*
 * Shows a mini statement that is passed in as JSON. start puts the JSON string into the intent,
 * and onCreate parses it with Gson into a ProcessAepsResponse. It then fills the balance and a
 * RecyclerView of entries and wires the buttons. The parsed response is shared state read by the
 * list and by the print and PDF handlers. Sharing renders the screen's ConstraintLayout to a
 * bitmap, stores it in the device image store and offers it through a chooser.
 */
package com.lordafen.aepssdk.ui.statement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aeps.AepsStyler
import app.aeps.AepsUtils
import app.aeps.RdServiceConstants
import adapter.StatementAdapter
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.google.gson.Gson
import java.io.ByteArrayOutputStream

class DisplayMiniStatementActivity : AppCompatActivity() {

    /**
     * Set only in loadResponseFromIntent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var processAepsResponse: ProcessAepsResponse
    private lateinit var statementAdapter: StatementAdapter

    /**
     * Each view is looked up on first access, which works only after setContentView has run in
     * onCreate.
     */
    private val backButton by lazy { findViewById<ImageView>(R.id.backButton) }
    private val titleView by lazy { findViewById<TextView>(R.id.titleView) }
    val constraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout) }
    val contentLayout by lazy { findViewById<LinearLayout>(R.id.contentLayout) }
    val statementRecyclerView by lazy { findViewById<RecyclerView>(R.id.statementRecyclerView) }
    private val headerLayout by lazy { findViewById<LinearLayout>(R.id.headerLayout) }
    val balanceText by lazy { findViewById<TextView>(R.id.balanceText) }
    val shareButton by lazy { findViewById<Button>(R.id.shareButton) }
    val printButton by lazy { findViewById<Button>(R.id.printButton) }
    val downloadPdfButton by lazy { findViewById<Button>(R.id.downloadPdfButton) }

    companion object {
        /**
         * data should be the JSON form of a ProcessAepsResponse, since loadResponseFromIntent
         * parses it back from the same extra key.
         */
        fun start(context: Context, data: String) {
            val intent = Intent(context, DisplayMiniStatementActivity::class.java)
            intent.putExtra(
                RdServiceConstants.IntentExtraKeys.INSTANCE.miniStatementKey,
                data
            )
            context.startActivity(intent)
        }
    }

    private fun applyCustomStyles() {
        AepsStyler.INSTANCE.applyTitleColor(this, titleView)
        AepsStyler.INSTANCE.applyStatementBalanceColor(this, balanceText)
        AepsStyler.INSTANCE.applyCloseIconTint(this, backButton)

        // Only direct TextView children of contentLayout get the header colour; views nested
        // deeper are not visited.
        contentLayout.children.forEach { child ->
            if (child is TextView) {
                AepsStyler.INSTANCE.applyStatementHeaderColor(this, child)
            }
        }
    }

    private fun loadResponseFromIntent() {
        val json = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.miniStatementKey)
        processAepsResponse = Gson().fromJson(json, ProcessAepsResponse::class.java)
        Log.d("Sample", processAepsResponse.toString())
    }

    @SuppressLint("SetTextI18n")
    private fun setupStatementList() {
        val layoutManager = LinearLayoutManager(this)
        val fetchResponse = processAepsResponse.data

        // The balance is shown as given after a rupee sign, e.g. 1520.5 becomes ₹1520.5.
        balanceText.text = "₹${fetchResponse.bankAccountBalance}"
        // The adapter receives the miniStatement list from the parsed data as is.
        statementAdapter = StatementAdapter(this, fetchResponse.miniStatement)

        statementRecyclerView.layoutManager = layoutManager
        statementRecyclerView.adapter = statementAdapter
    }

    private fun setupBackButton() {
        backButton.setOnClickListener { this@DisplayMiniStatementActivity.finish() }
    }

    private fun setupActionButtons() {
        shareButton.setOnClickListener {
            // The bitmap is captured at tap time, so it shows the screen as currently laid out.
            val bitmap = this@DisplayMiniStatementActivity.createBitmapFromView(constraintLayout)
            shareBitmap(bitmap)
        }

        printButton.setOnClickListener {
            // printurl and pdfurl come straight from the parsed response and are passed to
            // openDomainUrl unchanged.
            AepsUtils.INSTANCE.openDomainUrl(this@DisplayMiniStatementActivity, processAepsResponse.printurl)
        }

        downloadPdfButton.setOnClickListener {
            AepsUtils.INSTANCE.openDomainUrl(this@DisplayMiniStatementActivity, processAepsResponse.pdfurl)
        }
    }

    fun createBitmapFromView(view: View): Bitmap {
        // Turning the drawing cache on lets drawingCache render the view; createBitmap takes that
        // image before the cache is switched off again.
        view.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // With edge-to-edge drawing the content would sit under the status and navigation bars;
        // the insets listener below pads it back.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(R.layout.activity_mini_statement)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content)
        ) { view, insets ->
            return@setOnApplyWindowInsetsListener applyWindowInsets(view, insets)
        }

        // Order matters: the response must be parsed before setupStatementList reads its data.
        loadResponseFromIntent()
        setupActionButtons()
        setupStatementList()
        setupBackButton()
        applyCustomStyles()
        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this)
    }

    // Pads the content view so it is not drawn under the system bars.
    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        // The insets are returned rather than consumed, so child views can still see them.
        return insets
    }

    // Saves the statement image to the gallery and offers it for sharing via WhatsApp.
    fun shareBitmap(bitmap: Bitmap) {
        try {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            // insertImage returns the new image's content URI as a string, or null when it cannot
            // store the image; Uri.parse throws on null, which lands in the catch.
            val path = MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "AccountStatement",
                null
            )
            val uri = Uri.parse(path)

            val shareWhatsappIntent = Intent()
            shareWhatsappIntent.setPackage("com.whatsapp")
            shareWhatsappIntent.action = Intent.ACTION_SEND
            shareWhatsappIntent.putExtra(Intent.EXTRA_TEXT, "Account Statement")
            shareWhatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareWhatsappIntent.type = "image/*"
            // Grants read access on the image URI to whichever app receives the share.
            shareWhatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivity(
                Intent.createChooser(
                    shareWhatsappIntent,
                    "Share with"
                )
            )
        } catch (e: Exception) {
            // Any failure, whether storing the image or starting the share, ends with the same
            // toast.
            Log.e("Error on sharing", "$e ")
            Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show()
        }
    }
}
