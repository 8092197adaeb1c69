/*
 * The process call's result: status, receipt addresses, and the balance or mini statement rows.
 * The rows are shown only for a successful mini statement.
 */
package com.lordafen.aepssdk.data

data class ProcessAepsResponse(
    val statuscode: String? = null,
    val status: String? = null,
    val data: ProcessAepsData = ProcessAepsData(),
    val printurl: String? = null,
    val pdfurl: String? = null
)

data class ProcessAepsData(
    val bankAccountBalance: String? = null,
    val miniStatement: List<MiniStatementEntry> = emptyList()
)

/** [txnType] is "Dr" for a debit and "Cr" for a credit. */
data class MiniStatementEntry(
    val date: String? = null,
    val narration: String? = null,
    val txnType: String? = null,
    val amount: String? = null
)
