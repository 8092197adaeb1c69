package com.lordafen.aepssdk

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lordafen.aepssdk.AepsTestSupport.awaitNext
import com.lordafen.aepssdk.AepsTestSupport.backend
import com.lordafen.aepssdk.AepsTestSupport.configuration
import com.lordafen.aepssdk.AepsTestSupport.start
import com.lordafen.aepssdk.AepsTestSupport.waitFor
import com.lordafen.aepssdk.ui.ekycotp.EkycOtpActivity
import com.lordafen.aepssdk.ui.splash.SplashActivity
import com.lordafen.aepssdk.util.config.AppFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EkycOtpTest {

    private fun otpScreen(): EkycOtpActivity {
        val flags = AppFlow(enableclareinfotechaepsekyc = true, enableclareinfotechaepsekycotp = true)
        // The first screen SplashActivity.start opens, cast because these flags must lead there.
        return start(configuration(appFlow = flags)) as EkycOtpActivity
    }

    private fun status(screen: EkycOtpActivity) = screen.findViewById<TextView>(R.id.statusText).text.toString()

    private fun sendOtp(screen: EkycOtpActivity) {
        screen.findViewById<Button>(R.id.sendOtpButton).performClick()
        // Sending is asynchronous; a status beginning with OTP sent marks the answer, so the
        // reference is stored before verify runs.
        waitFor("OTP sent") { status(screen).takeIf { it.startsWith("OTP sent") } }
    }

    private fun verify(screen: EkycOtpActivity, otp: String) {
        screen.findViewById<EditText>(R.id.otpInput).setText(otp)
        // Only clicks; callers wait for the outcome themselves.
        screen.findViewById<Button>(R.id.verifyButton).performClick()
    }

    @Test
    fun theRightOtpGoesOnToTheSplash() {
        val screen = otpScreen()
        sendOtp(screen)
        verify(screen, backend.lastOtp())
        assertTrue(awaitNext(screen) is SplashActivity)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWrongOrEmptyOtpStaysWithItsMessage() {
        val screen = otpScreen()
        sendOtp(screen)
        verify(screen, "")
        assertEquals(screen.getString(R.string.enterOtp), status(screen))
        // Gives any stray network answer time to arrive; the message must still be there, since an
        // empty OTP makes no request.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.enterOtp), status(screen))

        // Picks a six-digit code sure to differ from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        verify(screen, if (backend.lastOtp() == "000000") "111111" else "000000")
        assertEquals("Invalid OTP", waitFor("verify answer") { status(screen).takeIf { it != screen.getString(R.string.enterOtp) } })
        assertFalse(screen.isFinishing)
    }
}
