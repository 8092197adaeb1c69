/*
 * Holds cached AEPS configuration and responses in a process-wide singleton. The load methods
 * return a field that has been set, or else parse JSON from ConfigStore without keeping the parsed
 * result, so each call parses again until the field is assigned. init must store a context before
 * instance is first read, or the singleton holder reports an IllegalStateException.
 */
package app.aeps2

import android.annotation.SuppressLint
import android.content.Context
import app.aeps.ConfigStore
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.SettingResponse
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.google.gson.Gson

class AepsApplication(private val context: Context) {
    var aepsConfiguration: AepsConfiguration? = null
    var settingResponse: SettingResponse? = null
    var processAepsResponse: ProcessAepsResponse? = null
    var banks: MutableList<Bank> = mutableListOf()

    fun loadAepsConfiguration(): AepsConfiguration {
        return aepsConfiguration
            ?: Gson().fromJson(
                ConfigStore.instance.get(ConfigStore.ConfigKey.AEPS_CONFIG),
                AepsConfiguration::class.java
            )
    }

    fun loadSettingResponse(): SettingResponse {
        return settingResponse
            ?: Gson().fromJson(
                ConfigStore.instance.get(ConfigStore.ConfigKey.SETTING_RESPONSE),
                SettingResponse::class.java
            )
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        /**
         * If creation throws, lazy caches nothing, so a later read after init can still succeed.
         */
        val instance: AepsApplication by lazy { newInstance() }

        private fun newInstance(): AepsApplication {
            return SingletonHolder.newInstance()
        }

        fun init(context: Context) {
            AepsApplication.context = context
        }
    }

    private object SingletonHolder {
        fun newInstance(): AepsApplication {
            return try {
                // The instance keeps the context present at creation, and later init calls do not
                // change it.
                AepsApplication(AepsApplication.context)
            } catch (e: UninitializedPropertyAccessException) {
                throw IllegalStateException(
                    "AepsApplication.init must be called before referencing the singleton instance"
                )
            }
        }
    }
}
