/*
 * The home menu actions a host configures; convertToMainMenu maps each one.
 */
package com.lordafen.aepssdk.data

enum class MenuAction {
    BALANCE_ENQUIRY,
    CASH_WITHDRAWAL,
    MINI_STATEMENT,
    AADHAR_PAY,
    EKYC,
    DAILY_2FA_AEPS,
    DAILY_2FA_AADHAR_PAY,
    MOVE_TO_BANK
}
