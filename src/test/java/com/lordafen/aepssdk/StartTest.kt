/*
 * Covers what the start flow does with different configurations. It reaches the home menu with the
 * backend's notes and the configured menus, and it obeys SSL pinning. Flow version two opens the
 * transaction screen and daily 2FA opens authentication. It stops on a bad or missing token, and
 * it handles menu taps and direct launch. Each test builds a configuration, starts it through
 * AepsTestSupport and follows the chain of started screens.
 */
package com.lordafen.aepssdk

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.aeps.RdServiceConstants.IntentExtraKeys
import app.aeps.api.AepsApiService
import app.aeps.api.ApiClient
import app.aeps2.AepsApplication
import app.aeps.scan.LoadingState
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.dialog
import com.lordafen.aepssdk.AepsTestSupport.domain
import com.lordafen.aepssdk.AepsTestSupport.launch
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.AepsTestSupport.waitFor
import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.ui.splash.SplashActivity
import com.lordafen.aepssdk.ui.splash.SplashViewModel
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.lordafen.aepssdk.util.config.AppFlow
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.FileInputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Lays the menu out at a fixed size so its rows are bound before they are read.
     */
    private fun menuItems(main: MainActivity): List<View> {
        val menu = main.findViewById<RecyclerView>(R.id.menuList)
        menu.measure(0, 0)
        menu.layout(0, 0, 1080, 1920)
        return (0 until menu.childCount).map { menu.getChildAt(it) }
    }

    private fun title(item: View) = item.findViewById<TextView>(R.id.menuTitle).text.toString()

    @Test
    fun startReachesHomeMenuWithNotesAndConfiguredMenus() {
        val logged = mutableListOf<String>()
        // OkHttp logs through java.util.logging under the OkHttpClient class name, so a handler
        // added here sees each logged line.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val splash = start(configuration()) as SplashActivity
        // The handler is removed even if the wait fails, so it collects nothing from later tests.
        val main = try { awaitNext(splash) as MainActivity } finally { okHttpLog.removeHandler(handler) }
        // the calls are logged, their bodies are not
        assertTrue(logged.any { it.contains("/ws/mobile/v5/setting") })
        assertFalse(logged.any { it.contains("Welcome, Demo Retailer") })
        val notes = main.findViewById<TextView>(R.id.notes).text.toString()
        assertTrue(notes, notes.startsWith("Welcome, Demo Retailer."))
        // Titles come in the order of mainMenu in the configuration.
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

        // Any other pin must fail the connection, and the splash then shows the pinning error
        // dialog.
        val splash = start(configuration(pin = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
        val error = dialog(splash as SplashActivity, "sslPinningDialog")
        assertEquals(splash.getString(R.string.ssl_pinning_error), error.requireView().findViewById<TextView>(R.id.messageText).text)
        error.requireView().findViewById<Button>(R.id.okButton).performClick()
        assertTrue(splash.isFinishing)
        // OK closes the splash, and no further screen starts.
        assertNull(shadowOf(splash).nextStartedActivity)

        // the API client pins the configured keys too
        val api = ApiClient.createRetrofit("https://$domain/ws/mobile/v5/", scheme = true).create(AepsApiService::class.java)
        assertThrows(SSLPeerUnverifiedException::class.java) {
            runBlocking { api.fetchSetting(mapOf("apiToken" to AepsTestSupport.TOKEN, "format" to "json")) }
        }

        // without a pinning section there is no backend domain, so no configuration is built
        val missing = assertThrows(Exception::class.java) {
            AepsConfiguration.Builder().appFlow(AppFlow()).twofacharge("1.00").build()
        }
        assertEquals("Please call sslPinning() function", missing.message)
    }

    @Test
    fun flowVersionTwoOpensTheTransactionScreen() {
        assertTrue(awaitNext(start(configuration(uiFlow = UiFlow.FLOW_VERSION_TWO))) is ActionActivity)
    }

    @Test
    fun daily2faOpensAgentAuthentication() {
        val next = awaitNext(start(configuration(daily2fa = true, uiFlow = UiFlow.FLOW_VERSION_TWO)))
        assertTrue(next is AuthenticateActivity)
        // The 2FA type extra tells the authentication screen that this is the daily check.
        assertEquals("DAILY", next.intent.getStringExtra(IntentExtraKeys.INSTANCE.get2faTypeKey()))
    }

    @Test
    fun unknownOrMissingApiTokenGoesNoFurther() {
        // An unknown token and a null one must both stop at the splash once the settings call has
        // answered.
        for (token in listOf("no-such-token", null)) {
            val splash = start(configuration(apiToken = token)) as SplashActivity
            val viewModel = ViewModelProvider(splash)[SplashViewModel::class.java]
            // DISMISS marks the settings answer, so the checks below run after the splash has
            // acted on it.
            waitFor("settings answer") { viewModel.tranNetworkLoadingStateLiveData().value.takeIf { it == LoadingState.DISMISS } }
            assertNull(shadowOf(splash).nextStartedActivity)
            assertFalse(splash.isFinishing)
        }

        // the home screen's bank call fails without a token: its loading goes, the menu stays
        val main = awaitNext(start(configuration())) as MainActivity
        // Swaps only the application's configuration, so the relaunched home screen makes its bank
        // call without a token.
        AepsApplication.instance.aepsConfiguration = configuration(apiToken = null)
        val home = launch(main.intent) as MainActivity
        // Success means the loading dialog is gone while the home screen stays open.
        waitFor("loading dismissed") { home.takeIf { it.supportFragmentManager.findFragmentByTag("loadingDialog") == null } }
        assertFalse(home.isFinishing)
    }

    @Test
    fun menuTapsOpenTheirScreens() {
        val main = awaitNext(start(configuration())) as MainActivity
        val items = menuItems(main)
        items.first { title(it) == "Cash Withdrawal" }.performClick()
        // The menu tap starts ActionActivity with the tapped title as its action extra.
        val action = shadowOf(main).nextStartedActivity
        assertEquals(ActionActivity::class.java.name, action.component!!.className)
        assertEquals("Cash Withdrawal", action.getStringExtra(IntentExtraKeys.INSTANCE.actionKey))
        items.first { title(it) == "eKYC" }.performClick()
        // The eKYC tap starts a screen with the 2FA type EKYC.
        assertEquals("EKYC", shadowOf(main).nextStartedActivity.getStringExtra(IntentExtraKeys.INSTANCE.get2faTypeKey()))
    }

    @Test
    fun directLaunchOpensItsActionOnceBanksArrive() {
        val main = awaitNext(start(configuration(directLaunch = MenuAction.MINI_STATEMENT))) as MainActivity
        // The home screen starts the direct action by itself once its bank list has arrived.
        val action = awaitNext(main)
        assertTrue(action is ActionActivity)
        assertEquals("Mini Statement", action.intent.getStringExtra(IntentExtraKeys.INSTANCE.actionKey))
        assertTrue(action.findViewById<android.widget.RadioButton>(R.id.typeMiniStatement).isChecked)

        // the home screen recreated (a rotation) keeps its bank list and does not launch again
        val home = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        assertTrue(awaitNext(home.get()) is ActionActivity)
        home.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // No new start may follow the recreate.
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }
}
