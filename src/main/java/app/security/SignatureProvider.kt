/*
 * Computes a Base64 SHA digest of the app's signing certificate so it can be compared with a known
 * value. initialize stores the context and caches the result in signature; the private singleton
 * is built from both and needs initialize to have run first.
 */
package app.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log
import java.security.MessageDigest

class SignatureProvider(private val context: Context, private val signature: String) {
    companion object {
        lateinit var context: Context

        lateinit var signature: String

        /**
         * Returns the empty string when no signers are found, and the literal text "null" when any
         * lookup throws.
         */
        @SuppressLint("PackageManagerGetSignatures")
        fun computeSignature(): String {
            var signatureString: String
            try {
                val appPackageName: String = context.packageManager.getPackageInfo(context.packageName, 0).packageName
                val signatures: Array<out Signature>?
                // From API 28 the signers are read from the signing info
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(appPackageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    signatures = packageInfo.signingInfo?.apkContentsSigners
                } else {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(appPackageName, PackageManager.GET_SIGNATURES)
                    signatures = packageInfo.signatures
                }
                // The algorithm name "SHA" selects SHA-1 in the standard Java providers.
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA")
                signatureString = ""
                // digest() resets the digest after each call, so every signer is hashed on its own
                // and only the last one's value is kept. Base64.DEFAULT also ends the string with
                // a newline, which any compared value must include.
                signatures?.forEach {
                    messageDigest.update(it.toByteArray())
                    signatureString = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
                    Log.d("MyTag", "Signature = $signatureString")
                }
            } catch (exception: Exception) {
                signatureString = "null"
            }
            return signatureString
        }

        fun initialize(context: Context) {
            this.context = context
            signature = computeSignature()
        }

        private val instance: SignatureProvider by lazy { SingletonHolder.instance }

        private object SingletonHolder {
            val instance: SignatureProvider
                get() = try {
                    SignatureProvider(context, signature)
                } catch (e: UninitializedPropertyAccessException) {
                    throw IllegalStateException("SignatureProvider.init must be called before referencing the singleton instance")
                }
        }
    }
}
