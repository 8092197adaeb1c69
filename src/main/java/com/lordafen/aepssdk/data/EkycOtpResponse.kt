package com.lordafen.aepssdk.data

/** [otpreference] names the sent OTP in the verify call. */
data class EkycOtpResponse(
    val statuscode: String? = null,
    val status: String? = null,
    val otpreference: String? = null
)
