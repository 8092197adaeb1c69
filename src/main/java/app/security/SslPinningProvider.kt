/*
 * Checks that the server named in a pinning configuration presents a certificate whose public key
 * matches one of the configured pins. After initialize stores the context, instance builds the
 * provider lazily, and isPinningValid makes one blocking HTTPS request and compares each peer
 * certificate's pin with the configured list.
 */
package app.security

import android.content.Context
import android.os.StrictMode
import android.util.Log
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import java.io.IOException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class SslPinningProvider(private val context: Context) {
    companion object {
        lateinit var context: Context

        fun initialize(context: Context) {
            this.context = context
        }

        val instance: SslPinningProvider by lazy { SingletonHolder.instance }

        private object SingletonHolder {
            val instance: SslPinningProvider
                get() = try {
                    SslPinningProvider(context)
                } catch (e: UninitializedPropertyAccessException) {
                    throw IllegalStateException("SslPinningProvider.init must be called before referencing the singleton instance")
                }
        }
    }

    fun isPinningValid(sslPinningConfiguration: SslPinningConfiguration): Boolean {
        return try {
            // When pinning checks are turned off, the method reports success without any network
            // call.
            if (!sslPinningConfiguration.checkSslPinning) return true

            // Permitting everything lets the blocking call below run even on the main thread
            // without a StrictMode network violation.
            val policy: StrictMode.ThreadPolicy =
                StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()
            val request: Request = Request.Builder()
                .url("https://" + sslPinningConfiguration.domain + "/ws/mobile/v5/")
                .build()
            // A non-success status throws IOException, which the catch below does not handle, so
            // it reaches the caller along with any connection failure.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Unexpected code $response")
                } else {
                    val certificates: List<Certificate> = response.handshake?.peerCertificates as List<Certificate>
                    // Valid as soon as one peer certificate matches a configured pin
                    certificates.forEach { certificate ->
                        sslPinningConfiguration.publicKey.forEach {
                            Log.d("MyTag", "SSl = ${CertificatePinner.pin(certificate)}")
                            // CertificatePinner.pin yields "sha256/" plus the Base64 SHA-256 hash
                            // of the certificate's public key, so each publicKey entry must use
                            // that form. This return exits the whole method from inside use, which
                            // still closes the response.
                            if (it == CertificatePinner.pin(certificate)) return true
                        }
                    }
                }
            }
            false
        } catch (e: SSLPeerUnverifiedException) {
            false
        }
    }
}
