/*
 * One-off UI effects for the account list: a failed account switch carrying the account, a
 * successful one carrying the login info, and a completed deletion by id.
 */
package com.solnetix.cheng.extra.ui.accountList

import com.hn.library.config.CachedAccount
import com.seldarel.model.HnLoginModel
import com.solnetix.cheng.extra.base.UiEffect

sealed class AccountListEffect : UiEffect {
    data class SelectAccountFailure(val account: CachedAccount) : AccountListEffect()
    data class SelectAccountSuccess(val userInfo: HnLoginModel) : AccountListEffect()
    data class DeleteSuccess(val id: String) : AccountListEffect()
}
