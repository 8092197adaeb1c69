/*
 * Plays the part of a host app under Robolectric. It builds an AepsConfiguration whose pinning
 * values come from the aeps.domain and aeps.pin system properties, then starts the SDK from a
 * plain activity. It then keeps opening whatever activity the current screen starts. Once two
 * seconds pass with no new start, it lays out the last screen and prints its visible texts by
 * walking the view tree with printTexts.
 */
package example

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.RetailerDetail
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.splash.SplashActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.lordafen.aepssdk.util.config.AppFlow
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's host example: a host app starts the SDK against the backend stand-in
 * (`bash example/run.sh` starts that first), then prints the screen the SDK reaches.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun startTheSdk() {
        // The host's part: its configuration and the start call.
        val configuration = AepsConfiguration.Builder()
            .sslPinning(SslPinningConfiguration(true, System.getProperty("aeps.domain"), listOf(System.getProperty("aeps.pin"))))
            .retailerDetail(RetailerDetail("demo-token-1", "123412341234"))
            .provider(Provider.LORDAFEN)
            .mainMenu(arrayListOf(MenuAction.BALANCE_ENQUIRY, MenuAction.CASH_WITHDRAWAL, MenuAction.MINI_STATEMENT,
                MenuAction.AADHAR_PAY, MenuAction.EKYC, MenuAction.DAILY_2FA_AEPS, MenuAction.DAILY_2FA_AADHAR_PAY))
            .uiFlow(UiFlow.FLOW_VERSION_ONE)
            .lat("28.6139").lng("77.2090")
            .twofacharge("1.00")
            .appFlow(AppFlow())
            .build()
        // Robolectric does not launch started activities by itself; the start is only recorded on
        // the host's shadow, which the loop below reads.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashActivity.start(host, configuration)

        // The system's part: open each screen the SDK starts, until it settles.
        var screen: Activity = host
        var quietSince = System.currentTimeMillis()
        // The quiet window restarts at each new screen. For example, screens opening at 0.3 s and
        // 1.1 s end the loop at about 3.1 s.
        while (System.currentTimeMillis() - quietSince < 2_000) {
            // Runs the tasks posted to the main looper, so callbacks that start the next screen
            // happen before the check.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(screen).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                quietSince = System.currentTimeMillis()
            }
            // Real sleeps give background work, such as network calls, time to finish.
            Thread.sleep(50)
        }
        val root = screen.window.decorView
        // Exact 1080 by 2340 specs make layout run, which list views need before they have any
        // child rows to print.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        println("The SDK shows ${screen.javaClass.simpleName}:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // A hidden view skips its whole subtree, and blank texts are never printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
