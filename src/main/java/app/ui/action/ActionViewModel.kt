/*
 * Fetches the bank list as soon as the view model is created and publishes it, with a loading
 * state, for the UI to observe. loadBanks sets LOADING, reads the retailer's API token, gets a
 * flow of bank lists from the repository and collects it with BanksCollector, which dismisses
 * loading and stores each list. If any step throws, the coroutine's exception handler dismisses
 * loading.
 */
package app.ui.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.aeps.api.ApiClient
import app.aeps.scan.LoadingState
import app.aeps.scan.ScanFingerRepository
import app.aeps2.AepsApplication
import kotlinx.coroutines.flow.FlowCollector
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActionViewModel(application: Application) : AndroidViewModel(application) {
    private val scanFingerRepo = ScanFingerRepository(ApiClient.api)
    private val aepsDataSource = ScanFingerRepository(ApiClient.api)
    var processResponse = MutableLiveData<ProcessAepsResponse>()
    var initiateResponse = MutableLiveData<InitiateAepsResponse>()
    private var banks = MutableLiveData<List<Bank>>()
    private var tranNetworkLoadingState = MutableLiveData<LoadingState>()

    /**
     * Because the fetch starts here, observers of banksLiveData get data without calling loadBanks
     * themselves.
     */
    init {
        loadBanks()
    }

    fun banksLiveData(): MutableLiveData<List<Bank>> = banks

    fun loadBanks() {
        // Setting value directly needs the main thread, and viewModelScope launches on the main
        // dispatcher.
        tranNetworkLoadingState.value = LoadingState.LOADING
        // A failure dismisses the loading state and leaves the bank list as it was.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> tranNetworkLoadingState.value = LoadingState.DISMISS }) {
            // A missing retailer or token fails the cast with a NullPointerException.
            val apiToken = AepsApplication.instance.loadAepsConfiguration().retailerDetail?.apiToken as String
            val params = hashMapOf("apiToken" to apiToken, "format" to "json")
            // Passing the coroutine's own context to withContext runs getBanks without changing
            // dispatcher.
            val bankFlow = withContext(coroutineContext) { scanFingerRepo.getBanks(params) }
            // This suspends until the flow completes and passes each emitted list to
            // BanksCollector.
            bankFlow.collect(BanksCollector())
        }
    }

    fun tranNetworkLoadingStateLiveData(): MutableLiveData<LoadingState> = tranNetworkLoadingState

    private inner class BanksCollector : FlowCollector<List<Bank>> {
        override suspend fun emit(value: List<Bank>) {
            // Each emission dismisses loading and replaces the list; if the flow ends without
            // emitting, the state stays LOADING.
            tranNetworkLoadingState.value = LoadingState.DISMISS
            banks.value = value
        }
    }
}
