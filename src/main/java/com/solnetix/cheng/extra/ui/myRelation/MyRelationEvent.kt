/*
 * Intents for the relation view model: load the tabs for a tab id and an optional user, or delete
 * one item by id.
 */
package com.solnetix.cheng.extra.ui.myRelation

import com.solnetix.cheng.extra.base.UiEvent

sealed class MyRelationEvent : UiEvent {
    /**
     * 初始加载
     */
    data class LoadData(val tabId: String, val userId: String?, ) : MyRelationEvent()

    /**
     * 删除
     * @param id 删除指定id的条目
     */
    data class Delete(val id: String) : MyRelationEvent()
}
