/*
 * The process call's body: the api token, the source, and the transaction details, including the
 * capture's session key and PID XML.
 */
package com.lordafen.aepssdk.data

data class ProcessAepsRequest(
    val apiToken: String?,
    val request: InRequest?,
    val source: String?
)

data class InRequest(
    val amt: String?,
    val customermobile: String?,
    val bankid: String?,
    val lat: String?,
    val long: String?,
    val referenceid: String?,
    val skey: String?,
    val bankname: String?,
    val pidDataXML: String?,
    val captureType: String?,
    val txnAuthStatus: String?,
    /** The initiated transaction this request processes. */
    var agent_id: String? = null
)
