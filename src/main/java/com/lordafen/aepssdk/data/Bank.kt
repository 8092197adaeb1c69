/*
 * Response of the banks call; toBankList turns missing data into an empty list.
 */
package com.lordafen.aepssdk.data

data class Bank(val bank_iin: String, val bank_name: String)

data class BankResponse(
    val statuscode: String? = null,
    val status: String? = null,
    val data: List<Bank>? = null
)

fun BankResponse.toBankList(): List<Bank> = data.orEmpty()
