/*
 * Detects at startup whether the app runs on an emulator by reading Android system properties, and
 * keeps the answer in companion state. initialize must run first: it stores the context and sets
 * the flag, and only then can the private singleton be built from them.
 */
package app.security

import android.annotation.SuppressLint
import android.content.Context

class CheckSystemProvider(private val context: Context, private var emulator: Boolean) {

    companion object {
        lateinit var context: Context

        private var emulatorDetected: Boolean = false

        /**
         * Returns false until initialize or setEmulatorDetected has run.
         */
        fun isEmulatorDetected(): Boolean {
            return emulatorDetected
        }

        fun setEmulatorDetected(isEmulatorDetected: Boolean) {
            emulatorDetected = isEmulatorDetected
        }

        /**
         * Reads android.os.SystemProperties.get through reflection because that class is hidden
         * from the SDK. The Class object is passed as receiver since the method is static, and an
         * unset property comes back as an empty string, which is why ro.kernel.qemu is tested with
         * isNotEmpty.
         */
        @SuppressLint("PrivateApi")
        fun getSystemProperty(property: String): String {
            val systemProperties = Class.forName("android.os.SystemProperties")
            return systemProperties
                .getMethod("get", String::class.java)
                .invoke(systemProperties, property) as String
        }

        fun initialize(context: Context) {
            this.context = context
            // Emulator images report goldfish hardware, a qemu kernel flag or the sdk model
            setEmulatorDetected(
                getSystemProperty("ro.hardware").contains("goldfish")
                        || (getSystemProperty("ro.kernel.qemu").isNotEmpty())
                        || (getSystemProperty("ro.product.model") == "sdk")
            )
        }

        private val instance: CheckSystemProvider by lazy { SingletonHolder.instance }

        private object SingletonHolder {
            val instance: CheckSystemProvider
                get() = try {
                    CheckSystemProvider(context, isEmulatorDetected())
                } catch (e: UninitializedPropertyAccessException) {
                    throw IllegalStateException("CheckSystemProvider.init must be called before referencing the singleton instance")
                }
        }
    }
}
