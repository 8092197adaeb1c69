package com.lordafen.aepssdk.util.config

/** The eKYC and eKYC OTP flags of each provider; both on makes the start go through eKYC OTP. */
data class AppFlow(
    val enablepaysprintaepsekyc: Boolean = false,
    val enablepaysprintaepsekycotp: Boolean = false,
    val enablefingpayaepsekyc: Boolean = false,
    val enablefingpayaepsekycotp: Boolean = false,
    val enableekoaepsekyc: Boolean = false,
    val enableekoaepsekycotp: Boolean = false,
    val enableipayaepsekyc: Boolean = false,
    val enableipayaepsekycotp: Boolean = false,
    val enableyesbankaepsekyc: Boolean = false,
    val enableyesbankaepsekycotp: Boolean = false,
    val enableclareinfotechaepsekyc: Boolean = false,
    val enableclareinfotechaepsekycotp: Boolean = false
)
