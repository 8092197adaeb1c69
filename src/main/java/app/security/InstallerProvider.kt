/*
 * Finds which package installed the app and caches the name in companion state. initialize stores
 * the context and does the lookup once; the private singleton copies both and fails with
 * IllegalStateException if initialize never ran.
 */
package app.security

import android.content.Context

class InstallerProvider(private val context: Context, private var installerPackage: String?) {

    companion object {
        lateinit var context: Context

        private var installerName: String? = null

         fun getInstallerName(): String? {
            return installerName
        }
         fun setInstallerName(installerName: String?) {
             this.installerName = installerName
        }

        /**
         * Resolves this app's own package name and asks the package manager for its installer,
         * which can be null when no installer is recorded.
         */
        @Suppress("DEPRECATION")
         fun queryInstallerPackage(): String? {
            return context.packageManager.getInstallerPackageName(context.packageManager
                .getPackageInfo(context.packageName, 0).packageName)
        }

        fun initialize(context: Context) {
            this.context = context
            setInstallerName(queryInstallerPackage())
        }

        private val instance: InstallerProvider by lazy { SingletonHolder.instance }

        private object SingletonHolder {
            val instance: InstallerProvider
                get() = try {
                    InstallerProvider(context, installerName)
                } catch (e: UninitializedPropertyAccessException) {
                    throw IllegalStateException("InstallerProvider.init must be called before referencing the singleton instance")
                }
        }
    }
}
