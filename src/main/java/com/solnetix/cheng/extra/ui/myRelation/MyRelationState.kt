/*
 * View model state: the category tabs, plus each loaded item list keyed by its tab's category id.
 */
package com.solnetix.cheng.extra.ui.myRelation

import androidx.collection.ArrayMap

import com.seldarel.model.MyRelationModel
import com.seldarel.model.RelationListModel
import com.solnetix.cheng.extra.base.UiState

data class MyRelationState(
    val tabs: List<RelationListModel.DBean>,
        val pages: ArrayMap<String, List<MyRelationModel.ListBean>>
    ) : UiState
