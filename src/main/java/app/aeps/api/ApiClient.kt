/*
 * Builds Retrofit clients over OkHttp and exposes one ready service, api, aimed at the configured
 * domain's mobile v5 path. createRetrofit joins createHttpClient, which sets timeouts, optional
 * public-key pinning and optional BASIC logging, with buildRetrofit, which adds a Gson converter.
 * The pinning settings come from AepsApplication.instance, so AepsApplication.init must run before
 * ApiClient is first touched.
 */
package app.aeps.api

import app.aeps2.AepsApplication
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import com.google.gson.Gson
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    val api: AepsApiService = run {
        val sslPinningConfiguration =
            AepsApplication.instance.loadAepsConfiguration().sslPinningConfiguration as SslPinningConfiguration
        // The base URL ends in a slash, as Retrofit requires, and scheme = true lets
        // createHttpClient apply pinning.
        createRetrofit("https://${sslPinningConfiguration.domain}/ws/mobile/v5/", scheme = true)
            .create(AepsApiService::class.java)
    }

    fun createRetrofit(
        baseUrl: String,
        logEnabled: Boolean = true,
        scheme: Boolean = false
    ): Retrofit {
        val client = createHttpClient(logEnabled, scheme)
        return buildRetrofit(baseUrl, client)
    }

    fun createHttpClient(logEnabled: Boolean, scheme: Boolean): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        val builder = OkHttpClient.Builder()
            .connectTimeout(300000L, TimeUnit.MILLISECONDS)
            .writeTimeout(300000L, TimeUnit.MILLISECONDS)
            .readTimeout(300000L, TimeUnit.MILLISECONDS)
        // With scheme set, every call must present a key the pinning configuration lists for the
        // domain's host (the domain without its port).
        val sslPinningConfiguration =
            if (scheme) AepsApplication.instance.loadAepsConfiguration().sslPinningConfiguration else null
        if (sslPinningConfiguration?.checkSslPinning == true) {
            builder.certificatePinner(CertificatePinner.Builder()
                .add(sslPinningConfiguration.domain.substringBefore(':'), *sslPinningConfiguration.publicKey.toTypedArray())
                .build())
        }
        // Logging is on by default. BASIC logs each request and response line, never the bodies,
        // which carry the customer's Aadhaar number and biometrics.
        if (logEnabled) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(loggingInterceptor)
        }
        return builder.build()
    }

    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }
}
