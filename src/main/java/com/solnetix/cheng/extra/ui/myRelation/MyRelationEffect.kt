/*
 * Signals a finished deletion by the removed item's id; the relation scene then rebinds each child
 * page that has a view.
 */
package com.solnetix.cheng.extra.ui.myRelation

import com.solnetix.cheng.extra.base.UiEffect

sealed class MyRelationEffect : UiEffect {
    /**
     * 删除成功
     * @param id 被删除条目的id
     */
    data class DeleteSuccess(val id: String) : MyRelationEffect()
}
