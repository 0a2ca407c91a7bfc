/*
 * Fetches the capsule-toy reward history over the network and publishes it as screen state. A
 * LoadHistory event posts to the reward-list endpoint. On success the returned list replaces the
 * state's list, and on failure a short toast shows the server message or a fallback text. Each
 * request carries a tag, so clearing the view model can cancel any request still in flight.
 */
package com.solnetix.cheng.extra.ui.game

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.CapsuleToysHistoryModel
import com.solnetix.cheng.extra.base.MviViewModel
import com.solnetix.cheng.extra.base.UiEffect

class CapsuleToysHistoryViewModel :
    MviViewModel<CapsuleToysHistoryState, CapsuleToysHistoryEvent, UiEffect>() {


    override fun createInitialState(): CapsuleToysHistoryState {
        return CapsuleToysHistoryState(
            list = emptyList()
        )
    }


    override fun handleEvent(event: CapsuleToysHistoryEvent) {
        when (event) {
            is CapsuleToysHistoryEvent.LoadHistory -> {
                OkGo.post<CapsuleToysHistoryModel>(NetConstant.setHttpUrl("/live/capsule_toys/ajaxRewardList"))
                    .tag("CapsuleToysHistoryViewModel")
                    .execute(object : JsonCallback<CapsuleToysHistoryModel>() {
                        override fun onRequestSuccess(
                            resultDataBean: CapsuleToysHistoryModel?,
                            msg: String?
                        ) {
                            // A missing result or missing d leaves the previous list untouched.
                            val dataBean = resultDataBean?.d ?: return
                            // A null list inside d clears the display to an empty list.
                            setState { copy(list = dataBean.list ?: emptyList()) }
                        }

                        override fun onRequestFailure(code: Int, msg: String?) {
                            HnToastUtils.showToastShort(msg ?: "加载失败")
                        }
                    })
            }
        }
    }

    override fun onCleared() {
        // This string must match the tag set on the request for the cancel to reach it.
        OkGo.getInstance().cancelTag("CapsuleToysHistoryViewModel")
    }
}
