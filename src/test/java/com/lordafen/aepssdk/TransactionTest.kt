/*
 * Robolectric tests that run AePS transactions through the SDK's screens against the backend. The
 * screens are the form in ActionActivity, the scan screen and, for transaction 2FA, the
 * authenticate screen. The tests check the result dialog text, the backend's balances and last
 * request, the statement and the receipt. transactionScreen opens the form, proceed fills and
 * submits it, and scan plays the started scan screen through its two RD answers and returns its
 * result to the form. Each test uses its own Aadhaar number, and the backend keeps one account per
 * bank and number, so expected balances start from that number's opening balance.
 */
package com.lordafen.aepssdk

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.aeps.RdServiceConstants.IntentExtraKeys
import com.lordafen.aepssdk.AepsTestSupport.SBI
import com.lordafen.aepssdk.AepsTestSupport.answerRd
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.backend
import com.lordafen.aepssdk.AepsTestSupport.clickDialogOk
import com.lordafen.aepssdk.AepsTestSupport.clickRow
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.deliverResult
import com.lordafen.aepssdk.AepsTestSupport.dialog
import com.lordafen.aepssdk.AepsTestSupport.dialogMessage
import com.lordafen.aepssdk.AepsTestSupport.domain
import com.lordafen.aepssdk.AepsTestSupport.launch
import com.lordafen.aepssdk.AepsTestSupport.snackbarText
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.AepsTestSupport.waitFor
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity
import com.lordafen.aepssdk.ui.statement.DisplayMiniStatementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TransactionTest {

    /**
     * FLOW_VERSION_TWO makes the first screen after start the transaction form, which the cast
     * checks. txn2fa switches on the per-transaction 2FA step.
     */
    private fun transactionScreen(txn2fa: Boolean = false) =
        awaitNext(start(configuration(uiFlow = UiFlow.FLOW_VERSION_TWO, txn2fa = txn2fa))) as ActionActivity

    /** Fills the form as a user does and taps Proceed. */
    private fun proceed(action: ActionActivity, type: Int, aadhaar: String, amount: String = "", device: String = "Mantra MFS100") {
        val banks = action.findViewById<Spinner>(R.id.bankSpinner)
        // takeIf turns a missing or empty adapter into null, so waitFor keeps polling until the
        // bank list has loaded.
        waitFor("banks") { banks.adapter?.count?.takeIf { it > 0 } }
        // first throws NoSuchElementException if the named bank is not in the loaded list, which
        // fails the test at once.
        banks.setSelection((0 until banks.adapter.count).first { banks.adapter.getItem(it) == "State Bank of India" })
        // check takes a RadioButton id, so type is one of the R.id.type... ids, not a service
        // code.
        action.findViewById<RadioGroup>(R.id.transactionTypeGroup).check(type)
        action.findViewById<EditText>(R.id.aadhaarInput).setText(aadhaar)
        action.findViewById<EditText>(R.id.mobileInput).setText("9000012345")
        action.findViewById<EditText>(R.id.amountInput).setText(amount)
        action.findViewById<Button>(R.id.deviceButton).performClick()
        // The device button opens a dialog fragment tagged deviceSelection. requireView throws if
        // that fragment's view was never created.
        val sheet = dialog(action, "deviceSelection")
        clickRow(sheet.requireView().findViewById(R.id.bankRecyclerView), device)
        // On a form error Proceed shows errorText and starts no scan, which formErrorsStartNothing
        // relies on.
        action.findViewById<Button>(R.id.proceedButton).performClick()
    }

    /** Runs the scan screen ActionActivity started: capture, initiate, process; hands back its result. */
    private fun scan(action: ActionActivity, before: (ScanFingerPrintActivity) -> Unit = {}) {
        // peek reads the scan intent that ActionActivity asked for without taking it off the
        // shadow's list of started activities.
        val started = shadowOf(action).peekNextStartedActivityForResult().intent
        val scan = launch(started) as ScanFingerPrintActivity
        before(scan)
        answerRd(scan) // fp INFO
        answerRd(scan) // fp CAPTURE
        // The scan screen finishes only after capture, initiate and process, so isFinishing marks
        // the end of the whole exchange. takeIf turns false into null for waitFor.
        waitFor("transaction result") { scan.isFinishing.takeIf { it } }
        // This hands the finished scan screen's result to ActionActivity, which then shows
        // resultDialog.
        deliverResult(action, scan)
    }

    @Test
    fun balanceEnquiryFromTheHomeMenuShowsTheBalance() {
        val main = awaitNext(start(configuration())) as MainActivity
        main.onMenuItemClick("Balance Enquiry")
        val action = awaitNext(main) as ActionActivity
        proceed(action, R.id.typeBalanceEnquiry, "100020003000")
        scan(action)
        // The first line is the backend's status text. The balance line carries
        // bankAccountBalance, here the opening balance because nothing has been debited.
        assertEquals("Balance enquiry successful\nBalance: ₹10000.00", dialogMessage(action, "resultDialog"))
    }

    @Test
    fun cashWithdrawalDebitsTheAccount() {
        val action = transactionScreen()
        proceed(action, R.id.typeCashWithdrawal, "100020003001", "500")
        scan(action)
        // 10000.00 minus 500.00 gives 9500.00. BigDecimal.equals also compares scale, and the
        // backend keeps every amount rounded to two decimals, so "9500.00" matches.
        assertEquals("Cash withdrawal of ₹500.00 successful\nBalance: ₹9500.00", dialogMessage(action, "resultDialog"))
        assertEquals(BigDecimal("9500.00"), backend.balance(SBI, "100020003001"))
    }

    @Test
    fun miniStatementOpensTheStatementWithReceiptActions() {
        val action = transactionScreen()
        // An Aadhaar Pay of 250 first puts a debit on the account: 10000.00 − 250.00 = 9750.00.
        proceed(action, R.id.typeAadharPay, "100020003002", "250")
        scan(action)
        assertEquals("Aadhaar Pay of ₹250.00 successful\nBalance: ₹9750.00", dialogMessage(action, "resultDialog"))
        // Dismissing the dialog returns to the same form, which is then filled again for the
        // statement.
        clickDialogOk(action, "resultDialog")

        proceed(action, R.id.typeMiniStatement, "100020003002")
        scan(action)
        // A mini statement opens the statement screen instead of a result dialog.
        val statement = awaitNext(action) as DisplayMiniStatementActivity
        assertEquals("₹9750.00", statement.findViewById<TextView>(R.id.balanceText).text)
        val rows = statement.findViewById<RecyclerView>(R.id.statementRecyclerView)
        // The list is measured and laid out by hand so the RecyclerView binds its rows before
        // childCount is read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // There are two rows because the backend writes an opening Cr entry when it creates the
        // account and puts each debit in front of it. So the Aadhaar Pay row comes first.
        assertEquals(2, rows.childCount)
        assertEquals("Aadhaar Pay", rows.getChildAt(0).findViewById<TextView>(R.id.narrationText).text)

        statement.findViewById<Button>(R.id.printButton).performClick()
        val receipt = shadowOf(statement).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, receipt.action)
        // The backend's printurl is only a path, so the app has to add the scheme and host before
        // opening it.
        assertTrue(receipt.dataString!!.startsWith("https://$domain/ws/mobile/v5/receipt/print?agent_id="))
        // This fetches the page from the backend. The receipt masks the number to its last four
        // digits, so 100020003002 shows as xxxx xxxx 3002.
        OkHttpClient().newCall(Request.Builder().url(receipt.dataString!!).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().contains("xxxx xxxx 3002"))
        }
    }

    @Test
    fun transaction2faRunsBeforeTheCaptureAndTravelsWithTheTransaction() {
        val action = transactionScreen(txn2fa = true)
        proceed(action, R.id.typeCashWithdrawal, "100020003003", "100")
        var txnId: String? = null
        // The hook runs once the scan screen exists but before its RD answers, so the 2FA screen
        // it starts is completed first.
        scan(action) { scan ->
            val auth = launch(shadowOf(scan).peekNextStartedActivityForResult().intent) as AuthenticateActivity
            assertEquals("TXN", auth.type2fa)
            // Terms are accepted before the device row is tapped, and then two RD answers complete
            // the 2FA capture.
            auth.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
            clickRow(auth.findViewById(R.id.deviceRecyclerView), "Mantra MFS100")
            answerRd(auth)
            answerRd(auth)
            assertEquals("Transaction 2FA successful", dialogMessage(auth, "displayMessageDialog"))
            clickDialogOk(auth, "displayMessageDialog")
            // The 2FA id is read from the authenticate screen's result before that result goes
            // back to the scan screen.
            txnId = shadowOf(auth).resultIntent.getStringExtra(IntentExtraKeys.INSTANCE.txnId2faKey)
            deliverResult(scan, auth)
        }
        // 10000.00 − 100.00 = 9900.00, which is reached only if the backend accepted the id. The
        // backend takes each TXN id out of its owner map when it is used, so an id works once.
        assertEquals("Cash withdrawal of ₹100.00 successful\nBalance: ₹9900.00", dialogMessage(action, "resultDialog"))
        assertTrue(txnId!!.startsWith("2FA"))
        // The id must reach the process call unchanged, as txnAuthStatus inside the request
        // object.
        assertEquals(txnId, backend.lastProcessRequest().getAsJsonObject("request").get("txnAuthStatus").asString)
    }

    @Test
    fun aFailedFaceCaptureCanBeRetriedAndTheClosedScanStopsGps() {
        val action = transactionScreen()
        proceed(action, R.id.typeBalanceEnquiry, "100020003004", device = "Aadhaar Face RD")
        // The screen is built by hand instead of through launch so the test can drive its
        // lifecycle down to destroy.
        val scan = Robolectric.buildActivity(ScanFingerPrintActivity::class.java,
            shadowOf(action).peekNextStartedActivityForResult().intent).setup()
        val gps = shadowOf(scan.get().getSystemService(LocationManager::class.java))
        // Setup alone must already have registered a GPS listener.
        assertTrue(gps.locationUpdateListeners.isNotEmpty())
        // This takes the face capture request the scan screen started and answers it as cancelled
        // with no data. The screen must treat that as a failed capture that can be retried.
        val capture = shadowOf(scan.get()).nextStartedActivityForResult.intent
        shadowOf(scan.get()).receiveResult(capture, Activity.RESULT_CANCELED, null)
        assertEquals("Retry! Capture Failed", snackbarText(scan.get()))
        assertTrue(scan.get().scanButton.isEnabled)

        // Destroying the screen must remove its location listener.
        scan.pause().stop().destroy()
        assertTrue(gps.locationUpdateListeners.isEmpty())
    }

    @Test
    fun formErrorsStartNothing() {
        val action = transactionScreen()
        proceed(action, R.id.typeBalanceEnquiry, "")
        assertEquals(action.getString(R.string.invalidAadhaar), action.findViewById<TextView>(R.id.errorText).text)
        // The safe calls let the check pass both when nothing was started and when something other
        // than the scan screen was.
        assertNotEquals(ScanFingerPrintActivity::class.java.name,
            shadowOf(action).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun shortBalanceShowsTheBanksRefusal() {
        val action = transactionScreen()
        proceed(action, R.id.typeCashWithdrawal, "111122223333", "500")
        scan(action)
        // This number's opening balance of 300.00 is below 500.00, so the backend refuses before
        // debiting and reports the amount available.
        assertEquals("Insufficient balance: available ₹300.00", dialogMessage(action, "resultDialog"))
    }
}
