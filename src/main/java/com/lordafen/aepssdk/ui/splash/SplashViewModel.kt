/*
 * Loads the settings the splash screen waits for. getSetting builds request parameters from the
 * stored retailer API token and collects the repository's flow of SettingResponse. It shares two
 * LiveData fields with the UI: the loading state moves from LOADING to DISMISS, and each emitted
 * response is published to the settings field.
 */
package com.lordafen.aepssdk.ui.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.aeps.api.ApiClient
import app.aeps.scan.LoadingState
import app.aeps2.AepsApplication
import com.lordafen.aepssdk.data.SettingResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    private val splashRepository = SplashRepository(ApiClient.api)
    /**
     * Holds the latest settings and stays empty until the repository flow emits.
     */
    private val settingLiveData = MutableLiveData<SettingResponse?>()

    private val tranNetworkLoadingState = MutableLiveData<LoadingState?>()



    fun getSetting() {
        // Set through value, so getSetting must be called on the main thread.
        tranNetworkLoadingState.value = LoadingState.LOADING
        // A failure, such as a missing token or a network error, dismisses the loading state and
        // publishes nothing, so the splash stays.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> tranNetworkLoadingState.value = LoadingState.DISMISS }) {
            val aepsConfiguration = AepsApplication.instance.loadAepsConfiguration()
            val params = hashMapOf(
                "apiToken" to (aepsConfiguration.retailerDetail?.apiToken as String),
                "format" to "json"
            )
            // withContext reuses the coroutine's own context, so the repository call runs on the
            // same dispatcher as the launch and this adds no thread switch.
            val settingFlow = withContext(coroutineContext) {
                splashRepository.getSetting(params)
            }

            // Every emission dismisses the loader and replaces the settings, so a flow that emits
            // twice notifies observers twice.
            settingFlow.collect { settingResponse ->
                tranNetworkLoadingState.value = LoadingState.DISMISS
                settingLiveData.value = settingResponse
            }



        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun settingLiveData(): MutableLiveData<SettingResponse?> = settingLiveData

    fun tranNetworkLoadingStateLiveData(): MutableLiveData<LoadingState?> = tranNetworkLoadingState

}
