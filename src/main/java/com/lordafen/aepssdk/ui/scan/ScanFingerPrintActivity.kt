/*
 * Collects a biometric capture and turns it into a two-stage AEPS transaction through
 * ScanFingerViewModel. onCreate calls checkAndStartSetup, which either starts AuthenticateActivity
 * for transaction 2FA or goes straight to initializeScreen; a successful 2FA result then starts
 * initializeScreen too. The finger path runs two RD service activities through onActivityResult,
 * first device info and then capture; the face path runs scanLauncher and handleCaptureResult.
 * Both paths end in submitAepsRequest, which stores processAepsRequest and asks the view model to
 * initiate. The initiate response adds agent_id and requests processing, and the process response
 * finishes the screen; every exit sets a result that echoes retryCount.
 */
package com.lordafen.aepssdk.ui.scan

import app.aeps.AepsStyler
import app.aeps.AepsUtils
import app.aeps.LocationHelper
import app.aeps.RdServiceConstants
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import capture.CaptureParser
import capture.PidOptions
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.DeviceInfo
import com.lordafen.aepssdk.data.InRequest
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.aeps2.AepsApplication
import dialog.LoadingDialog
import com.lordafen.aepssdk.R
import app.aeps.scan.LoadingState
import viewmodel.ScanFingerViewModel

/**
 * State passes between lifecycle callbacks through the fields below, so the call order in
 * initializeScreen and onActivityResult matters.
 */
public class ScanFingerPrintActivity : AppCompatActivity() {

    // region Fields
    lateinit var aepsConfiguration: AepsConfiguration
    /**
     * Assigned in onCreate before any setup step runs; observeViewModel and both request stages
     * depend on it.
     */
    lateinit var scanFingerViewModel: ScanFingerViewModel
    /**
     * Each LOADING state creates a new dialog and replaces this reference, so DISMISS closes only
     * the most recent one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set by the LocationHelper callback and by a successful DEVICE_CAPTURE_CODE result;
     * startLocationScan launches nothing while this is false.
     */
    var locationEnabled: Boolean = false
    /**
     * Assigned only in submitAepsRequest; handleInitiateAeps reads it, so an initiate response
     * must follow a submit.
     */
    private lateinit var processAepsRequest: ProcessAepsRequest
    /**
     * Filled from the finger device-info result; the capture branch submits only when this is
     * non-null, and the face path never reads it.
     */
    private var deviceInfo: DeviceInfo? = null

    /**
     * Set in initialSetup; startLocationScan, the capture launch and submitAepsRequest read it, so
     * they must run after initialSetup.
     */
    private lateinit var selectedDevice: AepsDeviceList
    /**
     * Parsed in checkAndStartSetup so the 2FA call has bank_iin, then parsed again in
     * initialSetup.
     */
    private lateinit var selectedBank: Bank
    private var amount: String? = null
    private var referenceId: String? = null
    private var customerMobile: String? = null
    /**
     * The location listener updates these, but submitAepsRequest overwrites both from the
     * configuration before building the request.
     */
    var latitude = ""
    var longitude = ""

    /**
     * The default is replaced by the transaction type extra in checkAndStartSetup; a missing extra
     * becomes the text null through toString.
     */
    private var spKey = "CASH_WITHDRAW"
    /**
     * Stays 1 until initialSetup reads the extra (default 5), so exits during 2FA report 1; every
     * result intent echoes it back unchanged.
     */
    private var retryCount: Int = 1

    /**
     * Assigned only in startLocationScan, which is why onDestroy checks isInitialized.
     */
    private lateinit var locationManager: LocationManager
    /**
     * Stays empty without 2FA; after 2FA it holds the 2FA id extra, or the text null when that
     * extra is missing.
     */
    private var txnAuthStatus: String = ""
    // endregion

    // region View Binding
    private val deviceNameView by lazy { findDeviceNameText(this) }
    private val statusImageView by lazy { findStatusImage(this) }
    private val logoImageView by lazy { findLogoImage(this) }
    val rootLayout by lazy { findRootLayout(this) }
    val scanButton by lazy { findScanButton(this) }
    val resultTextView by lazy { findTitleText(this) }
    // endregion

    private var captureType: String = "FINGER"

    // region Location callback
    private val locationListener = LocationListener { location ->
        updateLocation(this, location)
    }
    // endregion

    // region Activity Result Launcher
    @SuppressLint("SetTextI18n")
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCaptureResult(this, result)
        }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars; the insets listener below pads the content back inside
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The provider keeps the same view model across configuration changes of this activity.
        scanFingerViewModel = ViewModelProvider(this)[ScanFingerViewModel::class.java]
        setContentView(R.layout.scan_finger_activity)

        val contentRoot = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { view, insets ->
            applyWindowInsets(view, insets)
        }

        // Runs after setContentView because the setup steps read the lazily found views.
        checkAndStartSetup()
        applyCustomStyles()
    }

    override fun onBackPressed() {
        // The result is set before the base handling finishes the screen, so it reaches the caller.
        finishWithResult(getString(R.string.cancelMessage))
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the GPS updates startLocationScan requested, if it ran.
        if (::locationManager.isInitialized) locationManager.removeUpdates(locationListener)
    }

    /**
     * The toolbar up action returns the same cancel result as back; finishWithResult already
     * finishes the screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finishWithResult(getString(R.string.cancelMessage))
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission request reuses the device-info request code; grantResults[0] is coarse
        // location, the first permission requested.
        if (requestCode == RdServiceConstants.INSTANCE.getDeviceInfoCode()) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationScan()
            } else {
                Toast.makeText(this, "Location permission is required", Toast.LENGTH_SHORT).show()
                // Denial finishes without setResult, so the caller gets RESULT_CANCELED with no
                // data.
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch runs only on RESULT_OK; canceled results only show a toast, and other result
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            // This result only turns the flag on; no scan restarts here, so the user presses scan
            // again.
            if (requestCode == RdServiceConstants.DEVICE_CAPTURE_CODE) {
                locationEnabled = true
            }
            if (requestCode == RdServiceConstants.INSTANCE.getFpInfoCode()) {
                // The finger path re-enables the scan button here, after requestLocationAndScan
                // disables it; the face path does so in handleCaptureResult.
                scanButton.isEnabled = true
                // The checks run in order: DNC wins over DNR, and both win over a missing or empty
                // RD service info.
                val dnc = data?.getStringExtra("DNC")
                val dnr = data?.getStringExtra("DNR")
                val deviceInfo = data?.getStringExtra("DEVICE_INFO")
                val rdServiceInfo = data?.getStringExtra("RD_SERVICE_INFO")

                if (dnc != null) {
                    resultTextView.text = getString(R.string.deviceNotConnected)
                } else if (dnr != null) {
                    resultTextView.text = getString(R.string.deviceNotRegistered)
                } else if (rdServiceInfo == null || rdServiceInfo.isEmpty()) {
                    resultTextView.text = getString(R.string.noDeviceDetected)
                } else {
                    // A null parse result is treated as the RD service not being installed.
                    val rdResponse = CaptureParser().parseRdServiceInfo(rdServiceInfo)
                    if (rdResponse != null) {
                        if (AepsUtils.INSTANCE.isNotBlank(deviceInfo)) {
                            this.deviceInfo = CaptureParser().parseDeviceInfo(deviceInfo)
                            val options = PidOptions().apply {
                                fCount = "1"
                                fType = "0"
                                iCount = "0"
                                pType = "P"
                                pidVersion = "1"
                                timeout = "15000"
                                format = ""
                            }
                            // The device's requestaeps text is sent as the PID options; an empty
                            // text launches no capture and leaves the screen unchanged.
                            val pidOptionsXml = selectedDevice.requestaeps.toString()
                            if (pidOptionsXml.isNotEmpty()) {
                                val intent = Intent().apply {
                                    action = RdServiceConstants.INSTANCE.getFpCaptureAction()
                                    putExtra(RdServiceConstants.PID_OPTIONS_KEY, pidOptionsXml)
                                }
                                // The capture result comes back to this method under
                                // getFpCaptureCode and is handled in the next block.
                                startActivityForResult(intent, RdServiceConstants.INSTANCE.getFpCaptureCode())
                            }
                        } else {
                            resultTextView.text = getString(R.string.deviceInfoMissing)
                        }
                    } else {
                        resultTextView.text = getString(R.string.rdServiceNotInstalled)
                        Toast.makeText(applicationContext, getString(R.string.rdServiceMessage), Toast.LENGTH_LONG).show()
                    }
                }
            }

            if (requestCode == RdServiceConstants.INSTANCE.getFpCaptureCode()) {
                val pidData = data?.getStringExtra("PID_DATA")
                AepsUtils.INSTANCE.isNotBlank(pidData)
                // A null parse result means the capture could not be read and only shows a toast.
                val parsedData = CaptureParser().parseCaptureResponse(pidData)
                if (parsedData != null) {
                    val sessionKey = parsedData.sessionKey
                    val hmac = parsedData.hmac
                    val piddata = parsedData.piddata

                    // All three parts must be non-blank; otherwise the RD service's error text is
                    // shown and nothing is submitted.
                    if (AepsUtils.INSTANCE.isNotBlank(sessionKey) && AepsUtils.INSTANCE.isNotBlank(hmac) && AepsUtils.INSTANCE.isNotBlank(piddata)) {
                        // With no parsed device info this block is skipped and no request is sent.
                        deviceInfo?.let {
                            // Non-blank device-info fields replace the matching fields from the
                            // capture response.
                            if (AepsUtils.INSTANCE.isNotBlank(it.dpId)) parsedData.dpID = it.dpId
                            if (AepsUtils.INSTANCE.isNotBlank(it.rdsId)) parsedData.rdsID = it.rdsId
                            if (AepsUtils.INSTANCE.isNotBlank(it.rdsVer)) parsedData.rdsVer = it.rdsVer
                            if (AepsUtils.INSTANCE.isNotBlank(it.dc)) parsedData.dc = it.dc
                            if (AepsUtils.INSTANCE.isNotBlank(it.mi)) parsedData.mi = it.mi
                            if (AepsUtils.INSTANCE.isNotBlank(it.mc)) parsedData.mc = it.mc
                            if (AepsUtils.INSTANCE.isNotBlank(it.dpId)) parsedData.dpID = it.dpId
                            if (AepsUtils.INSTANCE.isNotBlank(it.pidDatatype)) parsedData.pidDatatype = it.pidDatatype
                            // The raw text extracted from the whole PID response is what gets
                            // submitted, not the parsed object.
                            val rawValue = CaptureParser.extractRaw(pidData)
                            parsedData.raw = rawValue
                            submitAepsRequest(rawValue)
                        }
                    } else {
                        resultTextView.text = parsedData.errInfo
                    }
                } else {
                    Toast.makeText(applicationContext, getString(R.string.captureFailed), Toast.LENGTH_LONG).show()
                }
            }

            if (requestCode == RdServiceConstants.INSTANCE.getFaceCaptureCode()) {
                // A missing success extra compares unequal to SUCCESS and leads to
                // finishWithFailure.
                val txnSuccess = data?.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getTxnAuthSuccessKey())
                txnAuthStatus = data?.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getTxnId2faKey()).toString()
                if (txnSuccess.equals("SUCCESS")) {
                    // A successful 2FA starts the same screen setup that runs directly when no 2FA
                    // is needed.
                    initializeScreen()
                } else {
                    finishWithFailure()
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled", Toast.LENGTH_LONG).show()
        }
    }
    // endregion

    // region Setup Methods
    private fun applyCustomStyles() {
        // Styles are applied to the lazily found title, header and close views.
        AepsStyler.INSTANCE.applyTitleColor(this, deviceNameView)
        AepsStyler.INSTANCE.applyHeaderTextColor(this, resultTextView)
        AepsStyler.INSTANCE.applyCloseIconTint(this, statusImageView)
    }

    fun checkAndStartSetup() {
        // 2FA runs only when this extra is true and the configuration's enableTxn2fa is exactly
        // true; a null setting counts as false.
        val txnAuthReq = intent.getBooleanExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getNeed2faKey(), false)
        val bankClass = object : TypeToken<Bank>() {}.type
        // Read here as well as in initialSetup because the 2FA launch needs it before initialSetup
        // runs.
        spKey = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getTransactionTypeKey()).toString()
        selectedBank = Gson().fromJson(intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getBankKey()), bankClass)

        aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()
        if (txnAuthReq) {
            if (aepsConfiguration.enableTxn2fa == true) {
                AuthenticateActivity.Companion.startAuthenticateForResult(this, spKey, "TXN", false, selectedBank.bank_iin)
            } else {
                initializeScreen()
            }
        } else {
            initializeScreen()
        }

        // Bar colors are applied on both paths, whether or not 2FA was started.
        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this)
    }

    private var initialized = false
    /**
     * Order matters: initialSetup fills selectedDevice before requestLocationAndScan uses it, and
     * the observers are attached before any request can emit.
     */
    fun initializeScreen() {
        checkLocationEnabled()
        initialSetup()
        observeViewModel()
        setupClickListeners()
        requestLocationAndScan()
        initialized = true
    }

    fun checkLocationEnabled() {
        // startLocationScan reads the flag when it runs, so its value at that moment decides
        // whether capture starts.
        LocationHelper(this).ensureLocationEnabled { setLocationEnabled(this, it) }
    }

    private fun setupClickListeners() {
        // The scan button reruns the permission and scan step, and the status image acts as a
        // close that returns the cancel result.
        scanButton.setOnClickListener { onScanClicked(this, it) }
        statusImageView.setOnClickListener { onHelpClicked(this, it) }
    }

    @SuppressLint("SetTextI18n")
    private fun initialSetup() {
        val bankClass = object : TypeToken<Bank>() {}.type
        selectedBank = Gson().fromJson(intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getBankKey()), bankClass)
        selectedDevice = Gson().fromJson(intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getDeviceListKey()), AepsDeviceList::class.java)
        referenceId = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAadharKey())
        customerMobile = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getMobileKey())
        amount = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getAmountKey())
        spKey = intent.getStringExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getTransactionTypeKey()).toString()
        // When the caller sends no retry count, 5 is used.
        retryCount = intent.getIntExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getRetryCountKey(), 5)
        deviceNameView.text = "Selected device - ${selectedDevice.name}"
    }
    // endregion

    // region ViewModel Observers
    fun observeViewModel() {
        with(scanFingerViewModel) {
            // The observers go when this activity is destroyed; every call to initializeScreen adds
            // another set.
            processAepsResponseLiveData().observe(this@ScanFingerPrintActivity, FunctionObserver { forwardProcessResponse(this@ScanFingerPrintActivity, it) })
            initiateAepsResponseLiveData().observe(this@ScanFingerPrintActivity, FunctionObserver { forwardInitiateResponse(this@ScanFingerPrintActivity, it) })
            tranNetworkLoadingStateLiveData().observe(this@ScanFingerPrintActivity, FunctionObserver { forwardLoadingState(this@ScanFingerPrintActivity, it) })
        }
    }

    fun handleInitiateAeps(response: InitiateAepsResponse) {
        Log.d("onInitiateAepsResponse:", Gson().toJson(response))
        // FAILED or RPI finishes with a canceled result carrying the response status text.
        if (response.statuscode == "FAILED" || response.statuscode == "RPI") {
            finishWithResult(response.status.toString())
        } else {
            // Takes agent_id from the first transaction, so an empty list throws; a null request
            // skips the assignment but still starts stage two.
            processAepsRequest.request?.agent_id = response.transactions[0].agent_id
            scanFingerViewModel.requestProcessAeps(processAepsRequest)
        }
    }

    fun handleProcessAeps(response: ProcessAepsResponse) {
        // The full response is stored on the application object; the result intent carries only
        // the message.
        AepsApplication.instance.processAepsResponse = response
        Log.d("onProcessAepsResponse: ", Gson().toJson(response))
        finishWithSuccess("Successfully fetched")
    }

    private fun handleLoadingState(state: LoadingState) {
        when (state) {
            LoadingState.LOADING -> {
                loadingDialog = LoadingDialog.FACTORY.create(getString(R.string.loadingMessage))
                loadingDialog?.show(supportFragmentManager, "loadingDialog")
            }
            LoadingState.DISMISS -> loadingDialog?.dismiss()
        }
    }
    // endregion

    // region Scanning functions
    /** Check permission and start location-based capture */
    fun requestLocationAndScan() {
        // The button stays disabled until the device-info or face capture result comes back, which
        // blocks repeated launches.
        scanButton.isEnabled = false
        // Only coarse location is checked, but both coarse and fine are requested; the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                RdServiceConstants.INSTANCE.getDeviceInfoCode()
            )
        } else {
            startLocationScan()
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationScan() {
        // Assigned before the flag check so onDestroy can remove updates once this has run.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationEnabled) {
            // Requests GPS updates at least 10 ms and 10 m apart; each update goes to
            // updateLocation.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 10.0f, locationListener)
            try {
                // The device whose rdservicepackage equals this package name uses the face flow;
                // every other device uses the finger flow, and only when its package is installed.
                if (selectedDevice.rdservicepackage == "in.gov.uidai.facerd") {
                    startFaceCapture()
                } else if (checkDeviceInstalled()) {
                    startFingerCapture()
                }
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(rootLayout, e.message.toString(), Snackbar.LENGTH_LONG).show()
                Toast.makeText(this, "ERROR 1", Toast.LENGTH_SHORT).show()
                checkDeviceInstalled()
            }
        }
    }

    private fun checkDeviceInstalled(): Boolean {
        // Returns false after opening the market listing for the device's package; the caller then
        // skips the capture.
        if (!AepsUtils.INSTANCE.isAppInstalled(this, selectedDevice.rdservicepackage.toString())) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${selectedDevice.rdservicepackage}")
                )
            )
            return false
        }
        return true
    }

    private fun startFingerCapture() {
        captureType = "FINGER"
        // The intent carries only an action, so the system resolves which RD service handles it.
        val intent = Intent().apply { action = RdServiceConstants.INSTANCE.getFpInfoAction() }
        startActivityForResult(intent, RdServiceConstants.INSTANCE.getFpInfoCode())
    }

    @SuppressLint("SetTextI18n")
    private fun startFaceCapture() {
        captureType = "FACE"
        // The device's requestaeps text goes to the face RD service in the request extra.
        val xml = selectedDevice.requestaeps.toString()
        try {
            val intent = Intent()
            intent.action = RdServiceConstants.INSTANCE.getFaceCaptureAction()
            intent.putExtra("request", xml)
            scanLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "ERROR 2", Toast.LENGTH_SHORT).show()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${selectedDevice.rdservicepackage}"))
            startActivity(intent)
        }
    }

    @SuppressLint("MissingPermission")
    private fun submitAepsRequest(pidDataXml: String) {
        // Coordinates come from the configuration field loaded in checkAndStartSetup; the local
        // reload below is used only for the token.
        latitude = aepsConfiguration.lat.toString()
        longitude = aepsConfiguration.lng.toString()
        val aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()

        // The amount is normalized through Double, so 100 becomes 100.0 in both the request and
        // the map.
        val inRequest = InRequest(
            amt = amount.toString().toDouble().toString(),
            customermobile = customerMobile.toString(),
            bankid = selectedBank.bank_iin,
            lat = latitude,
            long = longitude,
            referenceid = referenceId.toString(),
            skey = "",
            bankname = selectedBank.bank_name,
            pidDataXML = pidDataXml,
            captureType = captureType,
            txnAuthStatus = txnAuthStatus
        )

        // A null token makes the String cast in the map below throw before any request is made.
        val apiToken = aepsConfiguration.retailerDetail?.apiToken
        // Kept for handleInitiateAeps, which sends it as stage two once the initiate response
        // arrives.
        this.processAepsRequest = ProcessAepsRequest(
            apiToken, inRequest, "Android Client"
        )

        val map = mapOf(
            "apiToken" to (apiToken as String),
            "format" to "json",
            "amt" to amount.toString().toDouble().toString(),
            "sp_key" to spKey,
            "captureType" to captureType
        )
        // Starts stage one; the response reaches handleInitiateAeps through the observer.
        scanFingerViewModel.requestInitiateAeps(map)
    }
    // endregion

    // region Utilities
    fun finishWithResult(message: String) {
        // Cancel and error exits return RESULT_CANCELED with the message under the cancel key.
        val intent = Intent().apply {
            putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getProcessCancelKey(), message)
            putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getRetryCountKey(), retryCount)
        }
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun finishWithSuccess(message: String) {
        // Success returns RESULT_OK with the message under the success key.
        val intent = Intent().apply {
            putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getProcessSuccessKey(), message)
            putExtra(RdServiceConstants.IntentExtraKeys.INSTANCE.getRetryCountKey(), retryCount)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun finishWithFailure() {
        // RESULT_FIRST_USER lets the caller tell an authentication failure apart from OK and
        // CANCELED.
        setResult(RESULT_FIRST_USER, Intent())
        finish()
    }
    // endregion

    // region FunctionObserver
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }
    }
    // endregion

    companion object {
        fun findLogoImage(activity: ScanFingerPrintActivity) = activity.findViewById<ImageView>(
            R.id.logoImage)

        /**
         * Face capture succeeds only with RESULT_OK, a non-empty response and errCode="0" in its
         * text; the whole response is then submitted as the PID data.
         */
        fun handleCaptureResult(activity: ScanFingerPrintActivity, result: ActivityResult) {
            Log.d("ScanFaceDataActivity = ", result.data.toString())
            // The button is re-enabled on every face result, failed or not.
            activity.scanButton.isEnabled = true
            val data = result.data?.getStringExtra("response")
            if (result.resultCode != Activity.RESULT_OK || data.isNullOrEmpty()) {
                Snackbar.make(activity.rootLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG).show()
                return
            }
            try {
                if (!data.contains("errCode=\"0\"")) {
                    Snackbar.make(activity.rootLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG).show()
                    return
                }
                activity.submitAepsRequest(data)
            } catch (e: Exception) {
                Snackbar.make(activity.rootLayout, "Retry! Capture Failed", Snackbar.LENGTH_LONG).show()
            }
        }

        fun findStatusImage(activity: ScanFingerPrintActivity) = activity.findViewById<ImageView>(
            R.id.statusImage)

        fun findDeviceNameText(activity: ScanFingerPrintActivity) = activity.findViewById<TextView>(
            R.id.deviceNameText)

        fun findTitleText(activity: ScanFingerPrintActivity) = activity.findViewById<TextView>(
            R.id.titleText)

        fun findScanButton(activity: ScanFingerPrintActivity) = activity.findViewById<Button>(
            R.id.scanButton)

        fun findRootLayout(activity: ScanFingerPrintActivity) = activity.findViewById<ConstraintLayout>(
            R.id.rootLayout)

        fun setLocationEnabled(activity: ScanFingerPrintActivity, value: Boolean) {
            // Called from the LocationHelper callback set up in checkLocationEnabled.
            activity.locationEnabled = value
        }

        fun updateLocation(activity: ScanFingerPrintActivity, location: Location) {
            Log.d("Sample", location.toString())
            // These values are later overwritten by the configuration coordinates in
            // submitAepsRequest.
            activity.latitude = location.latitude.toString()
            activity.longitude = location.longitude.toString()
        }

        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads the content by the system bar insets and returns them unconsumed so child views
            // still receive them.
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemInsets.left,
                top = systemInsets.top,
                right = systemInsets.right,
                bottom = systemInsets.bottom
            )
            return insets
        }

        fun onScanClicked(activity: ScanFingerPrintActivity, v: View) {
            activity.requestLocationAndScan()
        }

        fun onHelpClicked(activity: ScanFingerPrintActivity, v: View) {
            activity.finishWithResult(activity.getString(R.string.cancelMessage))
        }

        /**
         * The !! throws if the LiveData emits null; the same holds for both forwarders below.
         */
        fun forwardLoadingState(activity: ScanFingerPrintActivity, state: LoadingState?) {
            activity.handleLoadingState(state!!)
        }

        fun forwardProcessResponse(activity: ScanFingerPrintActivity, response: ProcessAepsResponse?) {
            activity.handleProcessAeps(response!!)
        }

        fun forwardInitiateResponse(activity: ScanFingerPrintActivity, response: InitiateAepsResponse?) {
            activity.handleInitiateAeps(response!!)
        }
    }
}
