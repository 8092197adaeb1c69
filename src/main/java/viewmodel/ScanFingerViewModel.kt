/*
 * Runs the two network steps of a scan transaction, initiate and process, and publishes each
 * answer in its own LiveData. Both steps share one loading state. It turns LOADING when a request
 * starts and DISMISS when an answer arrives or the call fails, so a screen can drive a single
 * loading dialog from it.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.aeps.api.ApiClient
import app.aeps.scan.LoadingState
import app.aeps.scan.ScanFingerRepository
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** Initiates a transaction, then processes it, through ScanFingerRepository. */
class ScanFingerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built once per view model, on the shared ApiClient service.
     */
    private val scanFingerRepo = ScanFingerRepository(ApiClient.api)
    private val processResponse = MutableLiveData<ProcessAepsResponse>()
    private val initiateResponse = MutableLiveData<InitiateAepsResponse>()
    private val tranNetworkLoadingState = MutableLiveData<LoadingState>()
    // A failed call, such as a network error, dismisses the loading state and answers nothing.
    private val failureHandler = CoroutineExceptionHandler { _, _ -> tranNetworkLoadingState.value = LoadingState.DISMISS }

    fun requestInitiateAeps(params: Map<String, String>) {
        // Set before the launch, on the caller's thread, so observers see LOADING before any
        // answer; setValue requires the main thread.
        tranNetworkLoadingState.value = LoadingState.LOADING
        viewModelScope.launch(failureHandler) {
            // Copies the map into the HashMap the repository takes, so the caller's map is not
            // handed on. Each value the flow emits first dismisses loading and then delivers the
            // response.
            scanFingerRepo.initiateAepsTransaction(HashMap(params)).collect { response ->
                tranNetworkLoadingState.value = LoadingState.DISMISS
                initiateResponse.value = response
            }
        }
    }

    fun requestProcessAeps(request: ProcessAepsRequest) {
        tranNetworkLoadingState.value = LoadingState.LOADING
        viewModelScope.launch(failureHandler) {
            scanFingerRepo.processAeps(request).collect { response ->
                tranNetworkLoadingState.value = LoadingState.DISMISS
                processResponse.value = response
            }
        }
    }

    /**
     * Observers read answers here; a failed call leaves the last value in place, because the
     * failure handler only dismisses loading.
     */
    fun processAepsResponseLiveData(): MutableLiveData<ProcessAepsResponse> = processResponse

    fun initiateAepsResponseLiveData(): MutableLiveData<InitiateAepsResponse> = initiateResponse

    fun tranNetworkLoadingStateLiveData(): MutableLiveData<LoadingState> = tranNetworkLoadingState
}
