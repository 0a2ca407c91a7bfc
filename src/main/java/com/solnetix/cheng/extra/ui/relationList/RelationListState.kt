/*
 * Holds the relation list screen's state: the category tabs, each category's top entry, and the
 * loaded category details.
 */
package com.solnetix.cheng.extra.ui.relationList

import androidx.collection.ArrayMap
import com.seldarel.model.RelationDetailModel
import com.seldarel.model.RelationListModel
import com.seldarel.model.RelationTopModel
import com.solnetix.cheng.extra.base.UiState

/**
 * Both maps are keyed by intimacy_category_id.
 */
data class RelationListState(
    val tabs: List<RelationListModel.DBean>,
    val pages: ArrayMap<String, RelationTopModel.ListBean>,
    val details: ArrayMap<String, RelationDetailModel.DBean>,
) : UiState
