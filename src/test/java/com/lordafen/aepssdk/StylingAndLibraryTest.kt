/*
 * Robolectric tests for two things. First, colours set through AepsStyleConfig must reach the home
 * notes and the mini statement balance, and without a style both fall back to the primaryText
 * resource. Second, several small helpers must behave at their edges. The colour check opens the
 * statement screen from the home screen with a one-row response and reads the resolved text
 * colours of both views. The helper tests cover the GPS callback, the ad-services guard, the
 * motion preference, a slash-escaping string serializer, chained subscription collectors and the
 * end-index check.
 */
package com.lordafen.aepssdk

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adservices.AdServicesHelper
import app.aeps.LocationHelper
import app.flow.SubscribedFlowCollector
import app.motion.MotionPreference
import app.motion.SystemMotionProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.data.MiniStatementEntry
import com.lordafen.aepssdk.data.ProcessAepsData
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.ui.statement.DisplayMiniStatementActivity
import com.lordafen.aepssdk.util.EscapeStringSerializer
import com.lordafen.aepssdk.util.config.AepsStyleConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.collections.checkToIndex

@RunWith(RobolectricTestRunner::class)
class StylingAndLibraryTest {

    /**
     * These are Long literals because 0xFF... is larger than Int.MAX_VALUE. toInt keeps the same
     * 32 bits, giving the negative ARGB int that currentTextColor reports for an opaque colour.
     */
    private val notice = 0xFF00695C.toInt()
    private val balance = 0xFF6A1B9A.toInt()

    /** The home notes' colour and the statement balance's colour under [style]. */
    private fun colours(style: AepsStyleConfig?): Pair<Int, Int> {
        val main = awaitNext(start(configuration(styleConfig = style))) as MainActivity
        // The content does not matter here, since only the balance view's colour is read.
        val response = ProcessAepsResponse("SUCCESS", "Mini statement fetched",
            ProcessAepsData("100.00", listOf(MiniStatementEntry("16/12/2026", "Cash withdrawal", "Dr", "50.00"))))
        // start takes the response as a JSON string, built here with Gson from the SDK's own data
        // classes.
        DisplayMiniStatementActivity.start(main, Gson().toJson(response))
        val statement = awaitNext(main)
        // Both values are resolved colour ints, so they compare directly with the configured ARGB
        // values and with ContextCompat.getColor.
        return main.findViewById<TextView>(R.id.notes).currentTextColor to
            statement.findViewById<TextView>(R.id.balanceText).currentTextColor
    }

    @Test
    fun screensTakeTheConfiguredColoursElseTheResourceOnes() {
        val style = AepsStyleConfig.Builder().setNoticeTextColor(notice).setStatementBalanceTextColor(balance).build()
        assertEquals(notice to balance, colours(style))
        // With a null style both views must show the primaryText colour, so the expected pair
        // holds that one int twice.
        val primary = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.primaryText)
        assertEquals(primary to primary, colours(null))
    }

    @Test
    fun gpsOnIsReportedToTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The GPS provider is marked enabled on the shadow LocationManager, so the helper's check
        // finds location already on.
        shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
            .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // The flag starts as null so that a callback that never runs fails differently from one
        // that reports false. The assertion straight after the call also needs the callback to
        // have run before ensureLocationEnabled returns.
        var enabled: Boolean? = null
        LocationHelper(activity).ensureLocationEnabled { enabled = it }
        assertEquals(true, enabled)
    }

    @Test
    fun adServicesResultOrNullWhenTheCodeIsMissing() {
        val context = RuntimeEnvironment.getApplication()
        // runIfAvailable hands back the block's value. A NoClassDefFoundError thrown by the block,
        // as when a class is missing at run time, gives null instead of escaping.
        assertEquals("ok", AdServicesHelper.INSTANCE.runIfAvailable(context, "test") { _: Context -> "ok" })
        assertNull(AdServicesHelper.INSTANCE.runIfAvailable<String>(context, "test") { throw NoClassDefFoundError("adservices") })
    }

    @Test
    fun animationScaleZeroMeansReducedMotion() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh provider is made for each read. The default animator scale must count as
        // standard motion, and a scale of 0, which turns animations off, must give REDUCED_MOTION.
        assertEquals(MotionPreference.STANDARD_MOTION, SystemMotionProvider().getMotionPreference(context))
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        assertEquals(MotionPreference.REDUCED_MOTION, SystemMotionProvider().getMotionPreference(context))
    }

    @Test
    fun serializerEscapesSlashesOnce() {
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, EscapeStringSerializer()).create()
        // JsonParser undoes ordinary JSON escaping, so the asserted values are the strings the
        // serializer wrote. "a/b" must come back as a, backslash, slash, b. "a\/b" already has its
        // backslash, so it must come back unchanged, not escaped twice.
        val json = JsonParser.parseString(gson.toJson(mapOf("a" to "a/b", "b" to "a\\/b"))).asJsonObject
        assertEquals("a\\/b", json["a"].asString)
        assertEquals("a\\/b", json["b"].asString)
    }

    @Test
    fun subscriptionRunsItsActionThenTheUpstreams() {
        val seen = mutableListOf<Int>()
        val inner = SubscribedFlowCollector<Int>()
        inner.upstream = FlowCollector { seen.add(it) }
        inner.action = { it.emit(2) }
        val outer = SubscribedFlowCollector<Int>()
        outer.upstream = inner
        outer.action = { it.emit(1) }
        // outer's upstream is inner, so whatever outer's action emits passes through inner before
        // reaching seen. The expected [1, 2] means outer's action runs first and inner's action
        // runs after it.
        runBlocking { outer.onSubscription() }
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun toIndexMayEqualTheSize() {
        // toIndex is an exclusive end, so 5 with a size of 5 passes, while 6 is past the end and
        // throws.
        checkToIndex(5, 5)
        assertThrows(IndexOutOfBoundsException::class.java) { checkToIndex(6, 5) }
    }
}
