package com.lordafen.aepssdk.data

/** The RD service's DeviceInfo of a connected device. */
data class DeviceInfo(
    val dpId: String? = null,
    val rdsId: String? = null,
    val rdsVer: String? = null,
    val dc: String? = null,
    val mi: String? = null,
    val mc: String? = null,
    val pidDatatype: String? = null
)
