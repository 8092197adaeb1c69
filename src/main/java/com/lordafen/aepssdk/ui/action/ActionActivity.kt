/*
 * Collects a transaction request from the agent and hands it to ScanFingerPrintActivity for a
 * result. The menu title given to start preselects a transaction type. The checked radio button
 * sets spKey and shows the amount field for withdrawals and Aadhaar Pay. Banks arrive through
 * ActionViewModel's LiveData, and the RD device arrives from DeviceSelectionBottomSheet through
 * onDeviceSelected. Proceed validates the fields in a fixed order and launches the scan with them
 * as extras. The outcome is read back from AepsApplication and shown either as a mini statement
 * screen or as a result dialog.
 */
package com.lordafen.aepssdk.ui.action

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.aeps.AepsStyler
import app.aeps.RdServiceConstants.IntentExtraKeys
import app.aeps.scan.LoadingState
import app.aeps2.AepsApplication
import app.ui.action.ActionViewModel
import com.google.gson.Gson
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity
import com.lordafen.aepssdk.ui.statement.DisplayMiniStatementActivity
import dialog.LoadingDialog

/**
 * The transaction form: type, customer Aadhaar and mobile, amount, bank and RD device. Proceed
 * runs the capture and the transaction in ScanFingerPrintActivity and shows its result.
 */
class ActionActivity : AppCompatActivity(), DeviceSelectionBottomSheet.OnDeviceSelectionListener {

    private lateinit var actionViewModel: ActionViewModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the latest list from the view model in the same order as the spinner's items, so a
     * spinner position picks its Bank.
     */
    private var banks: List<Bank> = emptyList()
    /**
     * Stays null until the bottom sheet reports a device, and proceed refuses to continue without
     * one.
     */
    private var selectedDevice: AepsDeviceList? = null
    /**
     * The backend type string of the checked radio button, such as CASH_WITHDRAW. It is null until
     * a type is checked and is sent as the transaction type.
     */
    private var spKey: String? = null
    private val keys = IntentExtraKeys.INSTANCE

    /**
     * These lookups are lazy so that they first run after setContentView in onCreate; touched
     * earlier, they would find no views.
     */
    private val typeGroup by lazy { findViewById<RadioGroup>(R.id.transactionTypeGroup) }
    private val aadhaarInput by lazy { findViewById<EditText>(R.id.aadhaarInput) }
    private val mobileInput by lazy { findViewById<EditText>(R.id.mobileInput) }
    private val amountInput by lazy { findViewById<EditText>(R.id.amountInput) }
    private val bankSpinner by lazy { findViewById<Spinner>(R.id.bankSpinner) }
    private val deviceButton by lazy { findViewById<Button>(R.id.deviceButton) }
    private val errorText by lazy { findViewById<TextView>(R.id.errorText) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; the result goes to onScanResult.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onScanResult(it)
    }

    companion object {
        /**
         * Each entry ties a radio button id to its backend type string and to the menu title
         * string that preselects it.
         */
        private val TYPES = listOf(
            Triple(R.id.typeBalanceEnquiry, "BALANCE_ENQUIRY", R.string.balanceEnquiry),
            Triple(R.id.typeCashWithdrawal, "CASH_WITHDRAW", R.string.cashWithdrawal),
            Triple(R.id.typeMiniStatement, "MINI_STATEMENT", R.string.miniStatement),
            Triple(R.id.typeAadharPay, "AADHAR_PAY", R.string.aadharPay)
        )
        /**
         * These types take an amount and need 2FA. For all others, the amount field is hidden and
         * "0" is sent.
         */
        private val AMOUNT_TYPES = setOf("CASH_WITHDRAW", "AADHAR_PAY")

        /** [title] is the menu title; a title naming a transaction type preselects it. */
        fun start(context: Context, title: String) {
            val intent = Intent(context, ActionActivity::class.java)
            intent.putExtra(IntentExtraKeys.INSTANCE.actionKey, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars, and the insets listener below pads the content to keep it
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        actionViewModel = ViewModelProvider(this)[ActionViewModel::class.java]
        setContentView(R.layout.activity_action)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Runs on every change of checked button, including the programmatic check below, so spKey
        // and the amount field always follow the checked button.
        typeGroup.setOnCheckedChangeListener { _, checkedId ->
            spKey = TYPES.firstOrNull { it.first == checkedId }?.second
            amountInput.visibility = if (spKey in AMOUNT_TYPES) View.VISIBLE else View.GONE
        }
        val title = intent.getStringExtra(keys.actionKey)
        // The Cash Withdrawal menu title checks typeCashWithdrawal and sets spKey to
        // CASH_WITHDRAW. A title such as eKYC matches no entry and checks nothing.
        typeGroup.check(TYPES.firstOrNull { getString(it.third) == title }?.first ?: View.NO_ID)
        // With no preselected type the listener may never have run, so the amount field is hidden
        // here as well.
        if (spKey == null) amountInput.visibility = View.GONE

        deviceButton.setOnClickListener {
            // A new sheet is made on each tap, and its choice comes back through onDeviceSelected.
            val sheet = DeviceSelectionBottomSheet.create()
            sheet.setDeviceSelectionListener(this)
            sheet.show(supportFragmentManager, "deviceSelection")
        }
        findViewById<Button>(R.id.proceedButton).setOnClickListener { proceed() }

        // Replaces banks and the spinner adapter together so that their positions stay aligned.
        // Both the closed and dropdown rows get the bank name text colour.
        actionViewModel.banksLiveData().observe(this) { list ->
            banks = list
            bankSpinner.adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list.map { it.bank_name }) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    styled(super.getView(position, convertView, parent))

                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                    styled(super.getDropDownView(position, convertView, parent))
            }
        }
        // A new dialog is shown for each LOADING, and any other state dismisses the last one
        // shown.
        actionViewModel.tranNetworkLoadingStateLiveData().observe(this) { state ->
            if (state == LoadingState.LOADING) {
                loadingDialog = LoadingDialog.FACTORY.create(getString(R.string.loading))
                loadingDialog?.show(supportFragmentManager, "loadingDialog")
            } else {
                loadingDialog?.dismiss()
            }
        }

        AepsStyler.INSTANCE.applyTitleColor(this, findViewById(R.id.titleText))
        TYPES.forEach { AepsStyler.INSTANCE.applyRadioButtonColor(this, findViewById<RadioButton>(it.first)) }
        AepsStyler.INSTANCE.applyStatusAndNavigationBarColors(this)
    }

    /**
     * Relies on simple_spinner_item's root being a TextView, which the platform layout provides.
     */
    private fun styled(view: View): View {
        AepsStyler.INSTANCE.applyBankNameTextColor(this, view as TextView)
        return view
    }

    /**
     * Keeps the choice for proceed and shows its name on the button.
     */
    override fun onDeviceSelected(device: AepsDeviceList) {
        selectedDevice = device
        deviceButton.text = device.name
    }

    private fun proceed() {
        val type = spKey
        val aadhaar = aadhaarInput.text.toString().trim()
        val mobile = mobileInput.text.toString().trim()
        // Types without an amount send "0", whatever the hidden field holds.
        val amount = if (type in AMOUNT_TYPES) amountInput.text.toString().trim() else "0"
        // An unselected spinner reports a negative position, which getOrNull turns into null and
        // so into the select-bank error.
        val bank = banks.getOrNull(bankSpinner.selectedItemPosition)
        val device = selectedDevice
        // Checks run in this order and only the first failure is shown. For example, an 11-digit
        // Aadhaar gives invalidAadhaar even when the mobile is also wrong.
        val error = when {
            type == null -> R.string.selectTransactionType
            !aadhaar.matches(Regex("\\d{12}")) -> R.string.invalidAadhaar
            !mobile.matches(Regex("\\d{10}")) -> R.string.invalidMobile
            (amount.toDoubleOrNull() ?: 0.0) <= 0.0 && type in AMOUNT_TYPES -> R.string.invalidAmount
            bank == null -> R.string.selectBank
            device == null -> R.string.selectDeviceMessage
            else -> null
        }
        if (error != null) {
            errorText.text = getString(error)
            return
        }
        // Clears any earlier error before launching.
        errorText.text = ""
        // Bank and device travel as Gson JSON. need2fa is set only for amount types, and the retry
        // count starts at 1.
        val intent = Intent(this, ScanFingerPrintActivity::class.java)
            .putExtra(keys.transactionTypeKey, type)
            .putExtra(keys.bankKey, Gson().toJson(bank))
            .putExtra(keys.deviceListKey, Gson().toJson(device))
            .putExtra(keys.aadharKey, aadhaar)
            .putExtra(keys.mobileKey, mobile)
            .putExtra(keys.amountKey, amount)
            .putExtra(keys.need2faKey, type in AMOUNT_TYPES)
            .putExtra(keys.retryCountKey, 1)
        scanLauncher.launch(intent)
    }

    private fun onScanResult(result: ActivityResult) {
        // Any result code other than OK or cancelled is shown as a failed 2FA.
        when (result.resultCode) {
            RESULT_OK -> {
                // The scan screen leaves its response on AepsApplication.instance rather than in
                // the result intent; when none is stored, nothing is shown.
                val response = AepsApplication.instance.processAepsResponse ?: return
                // Only a successful mini statement opens the statement screen; a failed one falls
                // through to the message dialog.
                if (spKey == "MINI_STATEMENT" && response.statuscode == "SUCCESS") {
                    DisplayMiniStatementActivity.start(this, Gson().toJson(response))
                } else {
                    // With a balance, balanceMessage formats the status and balance. Without one,
                    // only the status shows, and a null status prints as null.
                    val balance = response.data.bankAccountBalance
                    val message = if (balance != null) getString(R.string.balanceMessage, response.status, balance)
                    else response.status.toString()
                    // The Print and PDF buttons appear only when a print address exists.
                    ActionDialogFragment.newInstance(
                        message,
                        hasExtraAction = !response.printurl.isNullOrEmpty(),
                        printAction = response.printurl.orEmpty(),
                        pdfAction = response.pdfurl.orEmpty()
                    ).show(supportFragmentManager, "resultDialog")
                }
            }
            // A cancel message sent by the scan screen takes precedence over the generic one.
            RESULT_CANCELED -> ActionDialogFragment.newInstance(
                result.data?.getStringExtra(keys.processCancelKey) ?: getString(R.string.cancelMessage)
            ).show(supportFragmentManager, "resultDialog")
            else -> ActionDialogFragment.newInstance(getString(R.string.twoFaFailed))
                .show(supportFragmentManager, "resultDialog")
        }
    }
}
