/*
 * Holds the state for a screen of relationship tabs, where each tab has its own list of relations.
 * On construction it requests the tab categories into `tabs`. Each `LoadData` event then fetches
 * one tab's list into `pages`, keyed by tab id. A `Delete` event posts a split request; on success
 * it removes that id from every tab and emits a one-shot effect. All requests share one tag, so
 * `onCleared` can cancel any still pending, and every state update copies `pages` instead of
 * mutating the current map.
 */
package com.solnetix.cheng.extra.ui.myRelation

import androidx.collection.ArrayMap
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.MyRelationModel
import com.seldarel.model.RelationListModel
import com.solnetix.cheng.extra.base.MviViewModel

class MyRelationViewModel : MviViewModel<MyRelationState, MyRelationEvent, MyRelationEffect>() {

    /**
     * This request starts at construction, before any event arrives; a null `d` or a failed
     * request only shows a toast, so `tabs` stays empty.
     */
    init {
        // 加载 Tabs 逻辑 (初始化时直接执行)
        OkGo.post<RelationListModel>(NetConstant.setHttpUrl("/user/user/getIntimacyCategoryList"))
            .tag("MyRelationViewModel")
            .execute(object : JsonCallback<RelationListModel?>() {
                override fun onRequestSuccess(model: RelationListModel?, response: String?) {
                    val d = model?.d
                    if (d != null) {
                        setState { copy(tabs = d) }
                    } else {
                        HnToastUtils.showToastShort(model?.m ?: "加载失败")
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    HnToastUtils.showToastShort(msg ?: "加载失败")
                }
            })
    }

    /**
     * In the initial state no tab has an entry in `pages`; after any load attempt, including a
     * failed one, the tab has at least an empty list.
     */
    override fun createInitialState(): MyRelationState = MyRelationState(emptyList(), ArrayMap())

    override fun handleEvent(event: MyRelationEvent) {
        when (event) {
            is MyRelationEvent.LoadData -> loadData(event.tabId, event.userId)
            is MyRelationEvent.Delete -> deleteRelation(event.id)
        }
    }

    private fun loadData(tabId: String, userId: String?) {
        val params = HnHashMap()
        params["intimacy_category_id"] = tabId
        // `to_user_id` is sent only when a user id is given; otherwise the key is left out of the
        // request.
        if (userId != null) {
            params["to_user_id"] = userId
        }

        OkGo.post<MyRelationModel>(NetConstant.setHttpUrl("/user/user/getUserIntimacyListByCategoryId"))
            .params(params)
            .tag("MyRelationViewModel")
            .execute(object : JsonCallback<MyRelationModel?>() {
                override fun onRequestSuccess(model: MyRelationModel?, response: String?) {
                    val newList = model?.d?.list
                    if (newList != null) {
                        setState {
                            // Copies the previous map and replaces only this tab's entry. For
                            // example, with `pages` as {"1":[a]}, loading tab "2" gives
                            // {"1":[a],"2":[…]}.
                            val newPages = ArrayMap<String, List<MyRelationModel.ListBean>>(pages)
                            newPages[tabId] = newList
                            copy(pages = newPages)
                        }
                    } else {
                        // A response with no list still stores an empty list for the tab, then
                        // toasts the server message or a fallback.
                        setState {
                            val newPages = ArrayMap<String, List<MyRelationModel.ListBean>>(pages)
                            newPages[tabId] = emptyList()
                            copy(pages = newPages)
                        }
                        HnToastUtils.showToastShort(model?.m ?: "加载失败")
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    // A failed request is handled like an empty response, so the tab has an entry
                    // either way.
                    setState {
                        val newPages = ArrayMap<String, List<MyRelationModel.ListBean>>(pages)
                        newPages[tabId] = emptyList()
                        copy(pages = newPages)
                    }
                    HnToastUtils.showToastShort(msg ?: "加载失败")
                }
            })
    }

    private fun deleteRelation(id: String) {
        // Every split request sends `pay` as "Y".
        OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/user/user/splitRelation"))
            .params("user_intimacy_id", id)
            .params("pay", "Y")
            .tag("MyRelationViewModel")
            .execute(object : JsonCallback<BaseResponseModel?>() {
                override fun onRequestSuccess(model: BaseResponseModel?, response: String?) {
                    // 从所有 Tab 的数据中移除该关系
                    setState {
                        // Rebuilds every tab with this id filtered out, and keeps each key even
                        // when its list becomes empty. For example, removing "7" from
                        // {"a":[5,7],"b":[7]} gives {"a":[5],"b":[]}.
                        val newPages = ArrayMap<String, List<MyRelationModel.ListBean>>()
                        pages.forEach { (tabId, list) ->
                            val newList = list.filter { it.user_intimacy_id != id }
                            newPages[tabId] = newList
                        }
                        copy(pages = newPages)
                    }
                    // 发送单次事件给 UI
                    setEffect(MyRelationEffect.DeleteSuccess(id))
                }

                // On failure `pages` is left unchanged and no effect is sent.
                override fun onRequestFailure(code: Int, msg: String?) {
                    HnToastUtils.showToastShort(msg ?: "解除关系失败")
                }
            })
    }

    override fun onCleared() {
        // Cancels every pending request started here, because they all use this tag.
        OkGo.getInstance().cancelTag("MyRelationViewModel")
    }
}
