/*
 * Response of the initiate call, listing each initiated transaction's agent_id.
 */
package com.lordafen.aepssdk.data

data class InitiateAepsResponse(
    val statuscode: String? = null,
    val status: String? = null,
    val transactions: List<InitiatedTransaction> = emptyList()
)

data class InitiatedTransaction(val agent_id: String? = null)
