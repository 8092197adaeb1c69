package com.lordafen.aepssdk.data

/** An RD device of the settings: its RD service app and the PID options of each capture purpose. */
data class AepsDeviceList(
    val name: String? = null,
    val rdservicepackage: String? = null,
    val requestaeps: String? = null,
    val request2fa: String? = null,
    val requestekyc: String? = null
)
