/*
 * Starts the signature, installer, system-check and SSL pinning providers with one context, in a
 * fixed order, from a single call.
 */
package security

import android.content.Context
import app.security.CheckSystemProvider
import app.security.InstallerProvider
import app.security.SignatureProvider
import app.security.SslPinningProvider

object SecurityInitializer {
    /** SignatureProvider goes first. */
    fun initialize(context: Context) {
        SignatureProvider.initialize(context)
        InstallerProvider.initialize(context)
        CheckSystemProvider.initialize(context)
        SslPinningProvider.initialize(context)
    }
}
