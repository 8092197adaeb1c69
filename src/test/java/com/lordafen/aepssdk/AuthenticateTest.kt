package com.lordafen.aepssdk

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.aeps.ConfigStore
import app.aeps.RdServiceConstants.IntentExtraKeys
import com.google.gson.Gson
import com.lordafen.aepssdk.AepsTestSupport.answerRd
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.clickDialogOk
import com.lordafen.aepssdk.AepsTestSupport.clickRow
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.dialogMessage
import com.lordafen.aepssdk.AepsTestSupport.launch
import com.lordafen.aepssdk.AepsTestSupport.snackbarText
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.data.CaptureResponse
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.fingerprint.ScanDataActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rdservice.RdServiceStandIn
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AuthenticateTest {

    /**
     * The device list of either screen, found by its view id.
     */
    private fun devices(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    /** Opens agent authentication from the home screen, terms accepted. */
    private fun authenticateFromHome(type2fa: String, showSpKeySelection: Boolean): AuthenticateActivity {
        val home = awaitNext(start(configuration()))
        // Started by hand from the home screen, so the test picks the 2FA type and whether the
        // AEPS or Aadhaar Pay choice shows.
        AuthenticateActivity.Companion.startAuthenticate(home, "", type2fa, showSpKeySelection, null)
        val auth = launch(shadowOf(home).nextStartedActivity) as AuthenticateActivity
        // Terms are ticked up front so the row tap goes straight on to the RD calls.
        auth.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        return auth
    }

    @Test
    fun daily2faCapturesSendsAndRemembersTheDay() {
        // With daily 2FA on, the start opens authentication directly instead of the home menu.
        val auth = awaitNext(start(configuration(daily2fa = true))) as AuthenticateActivity
        auth.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        clickRow(devices(auth, R.id.deviceRecyclerView), "Mantra MFS100")
        answerRd(auth) // fp INFO
        answerRd(auth) // fp CAPTURE with the device's 2FA options
        assertEquals("Agent daily 2FA successful", dialogMessage(auth, "displayMessageDialog"))
        clickDialogOk(auth, "displayMessageDialog")

        // The stored day is today's date as dd/MM/yyyy. Its key joins LAST_2FA_AT, the provider
        // LORDAFEN and the second RetailerDetail value 123412341234 from the test configuration.
        val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
        assertEquals(today, ConfigStore.instance.get("LAST_2FA_ATLORDAFEN123412341234"))
        // After the OK tap, the screen opens the home menu and closes itself.
        assertTrue(shadowOf(auth).nextStartedActivity.component!!.className == MainActivity::class.java.name)
        assertTrue(auth.isFinishing)
        // done for today: the next start goes straight to the home menu
        assertTrue(awaitNext(start(configuration(daily2fa = true))) is MainActivity)
    }

    @Test
    fun agentEkycWithTheFaceDevice() {
        val auth = authenticateFromHome("EKYC", false)
        // The face device skips the info call, so its one answer is the capture itself.
        clickRow(devices(auth, R.id.deviceRecyclerView), "Aadhaar Face RD")
        answerRd(auth) // face CAPTURE
        assertEquals("Agent eKYC successful", dialogMessage(auth, "displayMessageDialog"))
        clickDialogOk(auth, "displayMessageDialog")
        assertTrue(auth.isFinishing)
        // An eKYC stores no 2FA day.
        assertNull(ConfigStore.instance.get("LAST_2FA_ATLORDAFEN123412341234"))
    }

    @Test
    fun captureChecksStopWithTheirMessages() {
        val auth = awaitNext(start(configuration(daily2fa = true))) as AuthenticateActivity
        val list = devices(auth, R.id.deviceRecyclerView)
        clickRow(list, "Mantra MFS100")
        // Without ticked terms, the row tap shows a message and starts no RD info intent.
        assertEquals("Please check terms", snackbarText(auth))
        assertNotEquals(RdServiceStandIn.FP_INFO, shadowOf(auth).nextStartedActivityForResult?.intent?.action)

        auth.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        // With the device unplugged, the info call still starts and is answered, and that answer
        // yields the not-connected message.
        RdServiceStandIn.connected = false
        clickRow(list, "Mantra MFS100")
        answerRd(auth)
        assertEquals("Device not connected", snackbarText(auth))

        RdServiceStandIn.connected = true
        clickRow(list, "Mantra MFS100")
        answerRd(auth)
        // The capture intent the screen started after the info answer; the bare copy below keeps
        // only its action and drops the options it carried.
        val capture = shadowOf(auth).nextStartedActivityForResult.intent
        // the device fails the capture: its answer to options it cannot read has no Hmac
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, RdServiceStandIn.answer(Intent(capture.action)))
        assertEquals("Missing or invalid PID options", snackbarText(auth))
    }

    @Test
    fun typeChoiceIsNeededWhenTheRadioGroupShows() {
        val auth = authenticateFromHome("DAILY", true)
        clickRow(devices(auth, R.id.deviceRecyclerView), "Mantra MFS100")
        // With the choice shown and none picked, the tap stops at a message.
        assertEquals("Please select type AEPS | Aadhar Pay", snackbarText(auth))
        auth.findViewById<RadioButton>(R.id.radioWapy).performClick()
        clickRow(devices(auth, R.id.deviceRecyclerView), "Mantra MFS100")
        assertEquals(RdServiceStandIn.FP_INFO, shadowOf(auth).nextStartedActivityForResult.intent.action)
        // Picking WAPY lets the same tap start the RD info call and records WAPY as the chosen
        // key.
        assertEquals("WAPY", auth.spKey)
    }

    @Test
    fun scanDataReturnsTheCaptureToItsCaller() {
        val host = awaitNext(start(configuration()))
        // Only the AEPS PID options are given, and the face device below reuses them.
        val device = AepsDeviceList("Mantra MFS100", "com.mantra.rdservice",
            requestaeps = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\"/></PidOptions>")
        // The caller passes the requestaeps flag and the device list as JSON.
        val request = Intent(host, ScanDataActivity::class.java)
            .putExtra("requestaeps", true)
            .putExtra(IntentExtraKeys.INSTANCE.deviceListKey, Gson().toJson(listOf(device)))
        val scan = launch(request)
        clickRow(devices(scan, R.id.deviceList), "Mantra MFS100")
        // Two answers: the info call, then the capture.
        answerRd(scan)
        answerRd(scan)
        assertTrue(scan.isFinishing)
        val result = shadowOf(scan).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // The result carries the capture status, the capture type and the capture itself as JSON.
        assertEquals("SUCCESS", result.getStringExtra(IntentExtraKeys.INSTANCE.captureStatusKey))
        assertEquals("FINGER", result.getStringExtra(IntentExtraKeys.INSTANCE.captureTypeKey))
        val capture = Gson().fromJson(result.getStringExtra(IntentExtraKeys.INSTANCE.captureDataKey), CaptureResponse::class.java)
        assertEquals("0", capture.errCode)
        assertNotNull(capture.hmac)
        assertTrue(capture.raw!!.startsWith("<PidData>"))

        // a face capture the device app cancels leaves the device list usable
        val face = AepsDeviceList("Aadhaar Face RD", "in.gov.uidai.facerd", requestaeps = device.requestaeps)
        val faceScan = launch(Intent(request).putExtra(IntentExtraKeys.INSTANCE.deviceListKey, Gson().toJson(listOf(face))))
            as ScanDataActivity
        clickRow(devices(faceScan, R.id.deviceList), "Aadhaar Face RD")
        // Cancelling with no data must drop the loading dialog and show the retry message.
        shadowOf(faceScan).receiveResult(shadowOf(faceScan).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(faceScan.supportFragmentManager.findFragmentByTag("loadingDialog"))
        assertEquals("Retry! Capture Failed", snackbarText(faceScan))
    }
}
