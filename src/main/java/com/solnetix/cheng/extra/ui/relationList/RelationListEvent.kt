/*
 * UI events for relation lists: load a user's data, or one tab's detail.
 */
package com.solnetix.cheng.extra.ui.relationList

import com.solnetix.cheng.extra.base.UiEvent

sealed class RelationListEvent : UiEvent {
    data class LoadData(val userId: String?) : RelationListEvent()
    data class LoadDetail(val tabId: String) : RelationListEvent()
}
