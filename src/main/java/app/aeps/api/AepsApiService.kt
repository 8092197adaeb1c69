/*
 * Declares the backend's endpoints as Retrofit suspend calls. Settings and banks are GET calls
 * that send their map as query parameters. Initiate and both eKYC OTP calls post their map as form
 * fields. Process posts a request object as the body.
 */
package app.aeps.api

import com.lordafen.aepssdk.data.BankResponse
import com.lordafen.aepssdk.data.EkycOtpResponse
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.SettingResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The backend under https://<domain>/ws/mobile/v5/. */
interface AepsApiService {
    @GET("setting")
    suspend fun fetchSetting(@QueryMap params: Map<String, String>): SettingResponse

    @GET("banks")
    suspend fun getBanks(@QueryMap params: Map<String, String>): BankResponse

    @FormUrlEncoded
    @POST("initiate")
    suspend fun initiateAeps(@FieldMap params: Map<String, String>): InitiateAepsResponse

    /**
     * The body is serialized by the Retrofit converter, and type travels in the URL as a query
     * parameter.
     */
    @POST("process")
    suspend fun processAeps(@Body request: ProcessAepsRequest, @Query("type") type: String): ProcessAepsResponse

    @FormUrlEncoded
    @POST("ekycotp/send")
    suspend fun sendEkycOtp(@FieldMap params: Map<String, String>): EkycOtpResponse

    @FormUrlEncoded
    @POST("ekycotp/verify")
    suspend fun verifyEkycOtp(@FieldMap params: Map<String, String>): EkycOtpResponse
}
