package com.lordafen.aepssdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lordafen.aepssdk.data.DirectLaunch
import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.RetailerDetail
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.splash.SplashActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.lordafen.aepssdk.util.config.AepsStyleConfig
import com.lordafen.aepssdk.util.config.AppFlow
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import org.junit.Assert.assertNotNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import backend.BackendStandIn
import rdservice.RdServiceStandIn

/** Starts the SDK the way a host app does, against the backend and RD service stand-ins. */
object AepsTestSupport {
    const val TOKEN = "demo-token-1"
    const val SBI = "607094"

    /** One backend for the JVM: ApiClient binds its domain once. */
    val backend: BackendStandIn by lazy {
        val tls = System.getProperty("test.tls.dir", "target/test-tls")
        BackendStandIn.start(0, "$tls/server.p12", "changeit", "stubs/backend/backend-data.json")
    }

    /**
     * Read after the backend has started, so it carries the port actually bound.
     */
    val domain get() = "localhost:${backend.port()}"

    /**
     * Every parameter has a default, so tests name only what they vary. Pinning is on only when a
     * pin is given, and the pin list is empty otherwise. The domain is always set, because a
     * configuration without this section cannot be built. A direct launch action is wrapped as
     * enabled, and null leaves it unset.
     */
    fun configuration(
        uiFlow: UiFlow = UiFlow.FLOW_VERSION_ONE,
        apiToken: String? = TOKEN,
        daily2fa: Boolean = false,
        txn2fa: Boolean = false,
        pin: String? = null,
        directLaunch: MenuAction? = null,
        appFlow: AppFlow = AppFlow(),
        styleConfig: AepsStyleConfig? = null
    ): AepsConfiguration = AepsConfiguration.Builder()
        .sslPinning(SslPinningConfiguration(pin != null, domain, listOfNotNull(pin)))
        .retailerDetail(RetailerDetail(apiToken, "123412341234"))
        .provider(Provider.LORDAFEN)
        .mainMenu(arrayListOf(MenuAction.BALANCE_ENQUIRY, MenuAction.CASH_WITHDRAWAL, MenuAction.MINI_STATEMENT,
            MenuAction.AADHAR_PAY, MenuAction.EKYC, MenuAction.DAILY_2FA_AEPS))
        .directLaunch(directLaunch?.let { DirectLaunch(true, it) })
        .uiFlow(uiFlow)
        .enableDaily2fa(daily2fa)
        .enableTxn2fa(txn2fa)
        .appFlow(appFlow)
        .lat("28.6139").lng("77.2090")
        .twofacharge("1.00")
        .styleConfig(styleConfig)
        .build()

    /** Calls SplashActivity.start from a host activity and returns the screen it opens. */
    fun start(configuration: AepsConfiguration): Activity {
        val application = RuntimeEnvironment.getApplication()
        // Sets up the device state the start flow reads: location permission, an enabled GPS
        // provider and two RD service packages installed by name.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        listOf("com.mantra.rdservice", "com.scl.rdservice").forEach { name ->
            shadowOf(application.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        // Each run starts with a connected device; tests that need it unplugged change this after
        // start.
        RdServiceStandIn.connected = true
        // Robolectric keeps one stack of started intents for the app: start this run on an empty one
        shadowOf(application).clearNextStartedActivities()
        // A bare Activity stands in for the host app, so whatever SplashActivity.start launches
        // lands on this activity's started-intent stack.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashActivity.start(host, configuration)
        // Throws if SplashActivity.start launched nothing from the host.
        return next(host)!!
    }

    /** Launches the activity [from] started last, or null when it started none. */
    fun next(from: Activity): Activity? {
        // Taking the intent removes it from the stack, so each started screen is launched at most
        // once.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return launch(intent)
    }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the screen through create, start, resume and visible, so it is fully on
        // screen when returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper until [done], letting network answers arrive. */
    fun <T> waitFor(what: String, done: () -> T?): T {
        // A 15 second budget; polling every 20 ms gives about 750 tries before the timeout error.
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            // Idling runs whatever the network threads have posted to the main looper since the
            // last try.
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null result ends the wait and is returned, for example the started
            // intent in awaitNext.
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Waits for [from] to start a screen and launches it. */
    fun awaitNext(from: Activity): Activity = launch(waitFor("a started activity") { shadowOf(from).nextStartedActivity })

    /** Answers the RD service intent [activity] started last, as the device app would. */
    fun answerRd(activity: Activity) {
        // Takes the most recent start-for-result, so when a screen makes two RD calls in a row,
        // each answerRd handles the one just started.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no RD intent started", started)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, RdServiceStandIn.answer(started.intent))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands the result [finished] set to the activity that started it. */
    fun deliverResult(caller: Activity, finished: Activity) {
        val started = shadowOf(caller).nextStartedActivityForResult
        // Passes on the finished screen's own result code and intent, so the caller sees exactly
        // what that screen set.
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays [recycler] out and taps the row showing [text]. */
    fun clickRow(recycler: RecyclerView, text: String) {
        // measure(0, 0) measures without limits; the fixed 1080 by 1920 layout then binds the
        // visible rows so they can be found and clicked.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        // Throws NoSuchElementException when no laid-out row shows the text.
        rows.first { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the snackbar on screen, once an earlier one has made way. */
    fun snackbarText(activity: Activity): String? {
        // Advances the looper 800 ms of fake time so an earlier snackbar can leave and a newly
        // queued one can show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /** The message of the dialog shown under [tag]. */
    fun dialogMessage(activity: FragmentActivity, tag: String): String =
        dialog(activity, tag).requireView().findViewById<TextView>(R.id.messageText).text.toString()

    fun clickDialogOk(activity: FragmentActivity, tag: String) {
        dialog(activity, tag).requireView().findViewById<Button>(R.id.okButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits because a fragment is added by a later transaction, not at the moment it is shown.
     */
    fun dialog(activity: FragmentActivity, tag: String): DialogFragment =
        waitFor("dialog $tag") { activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
}
