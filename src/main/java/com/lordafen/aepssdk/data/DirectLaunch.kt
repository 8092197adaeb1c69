/*
 * Maps configured menu actions to home menu cells in the same order, each with a localized title
 * and a drawable name.
 */
package com.lordafen.aepssdk.data

import android.content.Context
import com.lordafen.aepssdk.R

/** Opens [action] straight away, instead of waiting for a menu tap, when [isDirectLaunch] is set. */
data class DirectLaunch(val isDirectLaunch: Boolean, val action: MenuAction)

/** The menu cells of the configured actions, named as MainActivity compares them. */
fun convertToMainMenu(context: Context, menus: List<MenuAction>): ArrayList<MainMenu> {
    return menus.mapTo(ArrayList()) { action ->
        val (name, drawable) = when (action) {
            MenuAction.BALANCE_ENQUIRY -> R.string.balanceEnquiry to "ic_balance_enquiry"
            MenuAction.CASH_WITHDRAWAL -> R.string.cashWithdrawal to "ic_cash_withdrawal"
            MenuAction.MINI_STATEMENT -> R.string.miniStatement to "ic_mini_statement"
            MenuAction.AADHAR_PAY -> R.string.aadharPay to "ic_aadhar_pay"
            MenuAction.EKYC -> R.string.ekyc to "ic_ekyc"
            MenuAction.DAILY_2FA_AEPS -> R.string.daily2faAeps to "ic_daily_2fa_aeps"
            MenuAction.DAILY_2FA_AADHAR_PAY -> R.string.daily2faAadharPay to "ic_daily_2fa_aadhar_pay"
            MenuAction.MOVE_TO_BANK -> R.string.moveToBank to "ic_move_to_bank"
        }
        // The title is resolved with getString now, so ActionActivity can match it against the
        // same string resources to preselect a transaction type.
        MainMenu(context.getString(name), drawable)
    }
}
