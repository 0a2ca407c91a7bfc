/*
 * UI events for the account list: selecting a cached account, and deleting one by its id.
 */
package com.solnetix.cheng.extra.ui.accountList

import com.hn.library.config.CachedAccount
import com.solnetix.cheng.extra.base.UiEvent

sealed class AccountListEvent : UiEvent {
    data class SelectAccount(val account: CachedAccount) : AccountListEvent()
    data class DeleteAccount(val id: String) : AccountListEvent()
}
