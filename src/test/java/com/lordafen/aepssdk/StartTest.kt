package com.lordafen.aepssdk

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.aeps.RdServiceConstants.IntentExtraKeys
import app.aeps.scan.LoadingState
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.dialog
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.AepsTestSupport.waitFor
import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.ui.splash.SplashActivity
import com.lordafen.aepssdk.ui.splash.SplashViewModel
import okhttp3.CertificatePinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.FileInputStream
import java.security.KeyStore
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun menuItems(main: MainActivity): List<View> {
        val menu = main.findViewById<RecyclerView>(R.id.menuList)
        menu.measure(0, 0)
        menu.layout(0, 0, 1080, 1920)
        return (0 until menu.childCount).map { menu.getChildAt(it) }
    }

    private fun title(item: View) = item.findViewById<TextView>(R.id.menuTitle).text.toString()

    @Test
    fun startReachesHomeMenuWithNotesAndConfiguredMenus() {
        val splash = start(configuration()) as SplashActivity
        val main = awaitNext(splash) as MainActivity
        val notes = main.findViewById<TextView>(R.id.notes).text.toString()
        assertTrue(notes, notes.startsWith("Welcome, Demo Retailer."))
        assertEquals(listOf("Balance Enquiry", "Cash Withdrawal", "Mini Statement", "Aadhaar Pay", "eKYC", "Daily 2FA AEPS"),
            menuItems(main).map { title(it) })
        assertTrue(splash.isFinishing)
    }

    @Test
    fun pinningLetsTheServersKeyThroughAndStopsAnyOther() {
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("test.tls.dir", "target/test-tls") + "/server.p12").use { keyStore.load(it, "changeit".toCharArray()) }
        val pin = CertificatePinner.pin(keyStore.getCertificate("localhost") as X509Certificate)
        assertTrue(awaitNext(start(configuration(pin = pin))) is MainActivity)

        val splash = start(configuration(pin = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
        val error = dialog(splash as SplashActivity, "sslPinningDialog")
        assertEquals(splash.getString(R.string.ssl_pinning_error), error.requireView().findViewById<TextView>(R.id.messageText).text)
        error.requireView().findViewById<Button>(R.id.okButton).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun flowVersionTwoOpensTheTransactionScreen() {
        assertTrue(awaitNext(start(configuration(uiFlow = UiFlow.FLOW_VERSION_TWO))) is ActionActivity)
    }

    @Test
    fun daily2faOpensAgentAuthentication() {
        val next = awaitNext(start(configuration(daily2fa = true, uiFlow = UiFlow.FLOW_VERSION_TWO)))
        assertTrue(next is AuthenticateActivity)
        assertEquals("DAILY", next.intent.getStringExtra(IntentExtraKeys.INSTANCE.get2faTypeKey()))
    }

    @Test
    fun unknownApiTokenKeepsTheSplash() {
        val splash = start(configuration(apiToken = "no-such-token")) as SplashActivity
        val viewModel = ViewModelProvider(splash)[SplashViewModel::class.java]
        waitFor("settings answer") { viewModel.tranNetworkLoadingStateLiveData().value.takeIf { it == LoadingState.DISMISS } }
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun menuTapsOpenTheirScreens() {
        val main = awaitNext(start(configuration())) as MainActivity
        val items = menuItems(main)
        items.first { title(it) == "Cash Withdrawal" }.performClick()
        val action = shadowOf(main).nextStartedActivity
        assertEquals(ActionActivity::class.java.name, action.component!!.className)
        assertEquals("Cash Withdrawal", action.getStringExtra(IntentExtraKeys.INSTANCE.actionKey))
        items.first { title(it) == "eKYC" }.performClick()
        assertEquals("EKYC", shadowOf(main).nextStartedActivity.getStringExtra(IntentExtraKeys.INSTANCE.get2faTypeKey()))
    }

    @Test
    fun directLaunchOpensItsActionOnceBanksArrive() {
        val main = awaitNext(start(configuration(directLaunch = MenuAction.MINI_STATEMENT))) as MainActivity
        val action = awaitNext(main)
        assertTrue(action is ActionActivity)
        assertEquals("Mini Statement", action.intent.getStringExtra(IntentExtraKeys.INSTANCE.actionKey))
        assertTrue(action.findViewById<android.widget.RadioButton>(R.id.typeMiniStatement).isChecked)
    }
}
