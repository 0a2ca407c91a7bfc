/*
 * Loads relation categories and each category's top entry with two concurrent POST requests and
 * merges them into state once both have answered. It also loads a single category's detail when
 * asked. Each list callback stores its result in a temp field and calls postData, which does
 * nothing until both temps are set. A failure stores an empty model, so the merge still runs and
 * can show a toast. All requests share one tag, so onCleared can cancel them together.
 */
package com.solnetix.cheng.extra.ui.relationList

import androidx.collection.ArrayMap
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.RelationDetailModel
import com.seldarel.model.RelationListModel
import com.seldarel.model.RelationTopModel
import com.solnetix.cheng.extra.base.MviViewModel
import com.solnetix.cheng.extra.base.UiEffect

class RelationListViewModel : MviViewModel<RelationListState, RelationListEvent, UiEffect>() {
    override fun createInitialState() = RelationListState(emptyList(), ArrayMap(), ArrayMap())

    private val CANCEL_TAG = "RelationListViewModel"
    /**
     * Stays null until the matching request has answered, whether it succeeded or failed.
     */
    private var tabTemp: RelationListModel? = null
    private var topTemp: RelationTopModel? = null
    /**
     * Keeps the last non-null failure message from either list request, used as the toast text
     * when the merge cannot run.
     */
    private var errorMsg: String? = null

    override fun handleEvent(event: RelationListEvent) {
        when (event) {
            is RelationListEvent.LoadData -> {
                // Both requests run at once, and postData handles them finishing in either order.
                loadTabs(event.userId)
                loadTopList(event.userId)
            }

            is RelationListEvent.LoadDetail -> tabDetail(event.tabId)
        }
    }

    private fun loadTabs(userId: String?) {
        OkGo.post<RelationListModel>(NetConstant.setHttpUrl("/user/user/getIntimacyCategoryList"))
            .tag(CANCEL_TAG)
            .apply {
                if (userId != null) {
                    params("to_user_id", userId)
                }
            }.execute(object : JsonCallback<RelationListModel>() {
                override fun onRequestSuccess(d: RelationListModel?, msg: String?) {
                    // A null body still counts as an answer, so postData is not left waiting.
                    tabTemp = d ?: RelationListModel()
                    postData()
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (msg != null) {
                        errorMsg = msg
                    }
                    tabTemp = RelationListModel()
                    postData()
                }
            })
    }

    private fun loadTopList(userId: String?) {
        OkGo.post<RelationTopModel>(NetConstant.setHttpUrl("/user/user/getUserIntimacyListDistinctTop"))
            .tag(CANCEL_TAG)
            .apply {
                if (userId != null) {
                    params("to_user_id", userId)
                }
            }.execute(object : JsonCallback<RelationTopModel>() {
                override fun onRequestSuccess(d: RelationTopModel?, msg: String?) {
                    topTemp = d ?: RelationTopModel()
                    postData()
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (msg != null) {
                        errorMsg = msg
                    }
                    topTemp = RelationTopModel()
                    postData()
                }
            })
    }

    private fun postData() {
        // The first of the two callbacks returns here, and only the second goes on to merge.
        if(tabTemp == null || topTemp == null) return
        val tabs = tabTemp!!.d
        val tops = topTemp!!.d?.list
        // If either list is missing, no state is set and a toast is shown instead.
        if (tabs != null && tops != null) {
            val pages = ArrayMap<String, RelationTopModel.ListBean>()
            // For example, tabs with ids A, B and C and tops for A and C give pages {A, C}, so tab
            // B gets no top entry. If two tops share an id, firstOrNull keeps the first.
            tabs.forEach { tab ->
                val top = tops.firstOrNull { it.intimacy_category_id == tab.intimacy_category_id }
                if(top != null) {
                    pages[tab.intimacy_category_id] = top
                }
            }
            setState {
                // Details are kept, so any already loaded survive a reload of the lists.
                copy(tabs = tabs, pages = pages)
            }
        } else {
            HnToastUtils.showToastShort(errorMsg ?: "加载失败")
        }
    }

    private fun tabDetail(tabId: String) {
        OkGo.post<RelationDetailModel>(
            NetConstant.setHttpUrl("/user/user/getIntimacyCategoryById")
        )
            .params("intimacy_category_id", tabId)
            .tag(CANCEL_TAG)
            .execute(object : JsonCallback<RelationDetailModel>() {
                override fun onRequestSuccess(d: RelationDetailModel?, msg: String?) {
                    // A null response or null payload is ignored without any state change or
                    // toast.
                    val detail = d?.d ?: return
                    setState {
                        // A new map is built from the current details rather than changing the old
                        // one, so each state keeps its own map. Loading the same tabId again
                        // replaces its entry.
                        val details = ArrayMap<String, RelationDetailModel.DBean>(details)
                        details[tabId] = detail
                        copy(details = details)
                    }
                }

                // Failures show a toast, and the tab gets no detail entry.
                override fun onRequestFailure(code: Int, msg: String?) {
                    HnToastUtils.showToastShort(msg ?: "加载失败")
                }
            })
    }

    override fun onCleared() {
        // Cancels every pending list and detail request, since all of them were tagged with
        // CANCEL_TAG.
        OkGo.getInstance().cancelTag(CANCEL_TAG)
    }
}
