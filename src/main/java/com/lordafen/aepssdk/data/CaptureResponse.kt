package com.lordafen.aepssdk.data

/** A parsed RD service PID block; [raw] is the PidData element the callers send on. */
data class CaptureResponse(
    var errCode: String? = null,
    @JvmField var errInfo: String? = null,
    var sessionKey: String? = null,
    var hmac: String? = null,
    var piddata: String? = null,
    var dpID: String? = null,
    var rdsID: String? = null,
    var rdsVer: String? = null,
    var dc: String? = null,
    var mi: String? = null,
    var mc: String? = null,
    var pidDatatype: String? = null,
    @JvmField var raw: String? = null
)
