/*
 * Fetches the settings as a cold Flow, tagging the request with the configured provider, and emits
 * the response only on a SUCCESS status code, else null.
 */
package com.lordafen.aepssdk.ui.splash

import app.aeps.api.AepsApiService
import com.lordafen.aepssdk.data.SettingResponse
import app.aeps2.AepsApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SplashRepository(
    private val aepsApiService: AepsApiService
) {
    suspend fun getSetting(maps: HashMap<String, String>): Flow<SettingResponse?> = flow {
        val aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()
        // Writes into the caller's map, replacing any existing type entry.
        maps["type"] = aepsConfiguration.provider.toString()
        val response = aepsApiService.fetchSetting(maps)
        if(response.statuscode == "SUCCESS") {
            emit(response)
        } else {
            emit(null)
        }
    }
}
