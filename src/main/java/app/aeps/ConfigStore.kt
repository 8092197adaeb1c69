/*
 * Wraps the private aeps_config SharedPreferences file as one process-wide string store.
 * initialize creates the shared instance, and get and put read and write by key. ConfigKey values
 * are stored under their enum names, so put(AEPS_CONFIG, v) and put("AEPS_CONFIG", v) hit the same
 * entry.
 */
package app.aeps

import android.content.Context
import android.content.SharedPreferences

/** The SDK's stored values (configuration, settings, last 2FA dates) in SharedPreferences. */
class ConfigStore(private val preferences: SharedPreferences) {

    enum class ConfigKey { AEPS_CONFIG, SETTING_RESPONSE, LAST_2FA_AT }

    fun get(key: ConfigKey): String? = get(key.name)

    fun get(key: String): String? = preferences.getString(key, null)

    fun put(key: ConfigKey, value: String) = put(key.name, value)

    fun put(key: String, value: String) {
        // apply writes to disk in the background, and later reads already see the new value.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        /** Set by [initialize], which must run before the first read. */
        lateinit var instance: ConfigStore
            private set

        fun initialize(context: Context) {
            instance = ConfigStore(context.getSharedPreferences("aeps_config", Context.MODE_PRIVATE))
        }
    }
}
