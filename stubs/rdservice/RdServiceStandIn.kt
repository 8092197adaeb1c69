/*
 * Stand-in for an RD service app (the fingerprint or face device's app), which cannot be had here.
 * Given an intent the SDK starts, it returns the result data that the device app would: device and
 * service info for fp INFO, a PID block built from the PID options for fp CAPTURE, and a PID block
 * built from the request for face CAPTURE. The biometric is random bytes; Skey carries the session
 * key unencrypted, as no UIDAI certificate is at hand.
 */
package rdservice

import android.content.Intent
import android.util.Base64
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Answers each action from shared state: a device code drawn once per process and one DeviceInfo
 * element reused in every reply. A capture reads the attributes of the first Opts element, with a
 * default for each missing attribute, and answers error 710 when the options are absent, blank,
 * unparsable or have no Opts. Hmac and Data are each AES-GCM output under one random 32-byte key,
 * with a fresh 12-byte IV prepended.
 */
object RdServiceStandIn {
    const val FP_INFO = "in.gov.uidai.rdservice.fp.INFO"
    const val FP_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE"
    const val FACE_CAPTURE = "in.gov.uidai.rdservice.face.CAPTURE"

    /** Whether a device is plugged in; when not, fp INFO answers DNC. */
    var connected = true

    private val random = SecureRandom()
    private val deviceCode = UUID.randomUUID().toString()
    private val deviceInfo =
        "<DeviceInfo dpId=\"STANDIN.DP\" rdsId=\"STANDIN.RDS.001\" rdsVer=\"1.0.0\" dc=\"$deviceCode\" " +
            "mi=\"STANDIN-MODEL\" mc=\"${base64(bytes(64))}\"/>"

    /** The result data for [request], or null for an action that an RD service does not serve. */
    fun answer(request: Intent): Intent? = when (request.action) {
        FP_INFO -> if (!connected) Intent().putExtra("DNC", "Device not connected")
        else Intent().putExtra("DEVICE_INFO", deviceInfo).putExtra(
            "RD_SERVICE_INFO",
            "<RDService status=\"READY\" info=\"Stand-in RD service\"><Interface id=\"DEVICEINFO\" path=\"$FP_INFO\"/>" +
                "<Interface id=\"CAPTURE\" path=\"$FP_CAPTURE\"/></RDService>"
        )
        FP_CAPTURE -> Intent().putExtra("PID_DATA", capture(request.getStringExtra("PID_OPTIONS"), "FMR"))
        FACE_CAPTURE -> Intent().putExtra("response", capture(request.getStringExtra("request"), "FID"))
        else -> null
    }

    private fun capture(pidOptions: String?, bioType: String): String {
        val opts = readOpts(pidOptions)
            ?: return "<PidData><Resp errCode=\"710\" errInfo=\"Missing or invalid PID options\"/></PidData>"
        val pid = "<Pid ts=\"${System.currentTimeMillis()}\" ver=\"${opts["pidVer"] ?: "2.0"}\"><Bios>" +
            "<Bio type=\"$bioType\" posh=\"${opts["posh"] ?: "UNKNOWN"}\">${base64(bytes(512))}</Bio></Bios></Pid>"
        val sessionKey = bytes(32)
        val hmac = MessageDigest.getInstance("SHA-256").digest(pid.toByteArray())
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture success\" fCount=\"${opts["fCount"] ?: "1"}\" " +
            "fType=\"${opts["fType"] ?: "0"}\" nmPoints=\"${30 + random.nextInt(20)}\" qScore=\"${60 + random.nextInt(40)}\"/>" +
            deviceInfo +
            "<Skey ci=\"20301231\">${base64(sessionKey)}</Skey>" +
            "<Hmac>${base64(encrypt(sessionKey, hmac))}</Hmac>" +
            "<Data type=\"${if (opts["format"] == "1") "P" else "X"}\">${base64(encrypt(sessionKey, pid.toByteArray()))}</Data>" +
            "</PidData>"
    }

    /** The Opts attributes of a PidOptions request, or null when there is none or it does not parse. */
    private fun readOpts(xml: String?): Map<String, String>? {
        if (xml.isNullOrBlank()) return null
        return try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "Opts") {
                    return (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
                }
                event = parser.next()
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    private fun encrypt(key: ByteArray, data: ByteArray): ByteArray {
        val iv = bytes(12)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }

    private fun bytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }

    private fun base64(data: ByteArray) = Base64.encodeToString(data, Base64.NO_WRAP)
}
