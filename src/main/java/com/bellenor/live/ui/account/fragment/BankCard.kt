/*
 * Holds one bank card number as an immutable value.
 */
package com.bellenor.live.ui.account.fragment

data class BankCard(
    val cardNo: String
)
