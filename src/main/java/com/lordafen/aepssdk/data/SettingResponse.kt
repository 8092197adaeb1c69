/*
 * The settings call's result: screen notes, terms, the 2FA timeout, and the RD devices offered.
 */
package com.lordafen.aepssdk.data

data class SettingResponse(
    val statuscode: String? = null,
    val status: String? = null,
    val aepshomescreennotes: String? = null,
    val aepsscreennotes: String? = null,
    val aepsefaterms: String? = null,
    val ekycterms: String? = null,
    /** Seconds. */
    val aeps2faapitimeout: Int = 30,
    val aepsdevicelist: List<AepsDeviceList> = emptyList()
)
