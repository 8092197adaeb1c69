/*
 * Wraps three AepsApiService calls in cold flows, each emitting one value when collected. Each
 * flow reads the provider from the application's AEPS configuration at that moment and turns it
 * into a lowercase type label. The label goes into the request differently per method.
 */
package app.aeps.scan

import app.aeps.api.AepsApiService
import app.aeps2.AepsApplication
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.toBankList
import kotlinx.coroutines.flow.flow

class ScanFingerRepository(private val apiService: AepsApiService) {
    /**
     * Emits the converted bank list only when statuscode is exactly "SUCCESS"; any other status
     * emits an empty list, so collectors cannot tell a failure from having no banks.
     */
    suspend fun getBanks(params: HashMap<String, String>) = flow {
        val provider = AepsApplication.instance.loadAepsConfiguration().provider
        // Each named provider maps to its lowercase name, and any other provider falls back to
        // "instantpay"; this mapping is repeated in all three methods, so a change must be made in
        // each.
        val type = when (provider) {
            Provider.FINGPAY -> {
                "fingpay"
            }

            Provider.EKO -> {
                "eko"
            }

            Provider.LORDAFEN -> {
                "lordafen"
            }

            Provider.PAYTM -> {
                "paytm"
            }

            Provider.PAYSPRINT -> {
                "paysprint"
            }

            Provider.YESBANK-> {
                "yesbank"
            }

            else -> "instantpay"
        }
        // Writes into the caller's map, replacing any existing "type" entry.
        params["type"] = type
        val bankResponse = apiService.getBanks(params)
        if (bankResponse.statuscode == "SUCCESS") emit(bankResponse.toBankList())
        else emit(ArrayList<Bank>())
    }

    suspend fun initiateAepsTransaction(params: HashMap<String, String>) = flow {
        val provider = AepsApplication.instance.loadAepsConfiguration().provider
        val type = when (provider) {
            Provider.FINGPAY -> {
                "fingpay"
            }

            Provider.EKO -> {
                "eko"
            }

            Provider.LORDAFEN -> {
                "lordafen"
            }

            Provider.PAYTM -> {
                "paytm"
            }

            Provider.PAYSPRINT -> {
                "paysprint"
            }

            Provider.YESBANK -> {
                "yesbank"
            }

            else -> "instantpay"
        }
        params["type"] = type
        // Emits the raw response without checking its status.
        emit(apiService.initiateAeps(params))
    }

    suspend fun processAeps(params: ProcessAepsRequest) = flow {
        val provider = AepsApplication.instance.loadAepsConfiguration().provider
        val type = when (provider) {
            Provider.FINGPAY -> {
                "fingpay"
            }

            Provider.EKO -> {
                "eko"
            }

            Provider.LORDAFEN -> {
                "lordafen"
            }

            Provider.PAYTM -> {
                "paytm"
            }

            Provider.PAYSPRINT -> {
                "paysprint"
            }

            Provider.YESBANK -> {
                "yesbank"
            }

            else -> "instantpay"
        }
        // The type is passed as a separate argument, and the request object itself is not
        // modified.
        emit(apiService.processAeps(params, type))
    }
}
