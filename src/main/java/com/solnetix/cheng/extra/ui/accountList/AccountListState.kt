/*
 * Immutable screen state: accounts in display order plus the current account's id.
 */
package com.solnetix.cheng.extra.ui.accountList

import com.hn.library.config.CachedAccount
import com.solnetix.cheng.extra.base.UiState

data class AccountListState(
    val list: List<CachedAccount>,
    val currentId: String,
): UiState
