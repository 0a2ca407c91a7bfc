/*
 * Runs the capsule toy screen. A LoadGameInfo event stores the room id and posts to the index
 * endpoint, and the returned detail becomes the state. A StartPlay event posts a draw with that
 * room id, the count and the category. A successful draw replaces the state's detail and emits
 * PlaySuccess; a missing result or a failed request emits PlayError instead. Every request uses
 * the same tag, so onCleared can cancel them together.
 */
package com.solnetix.cheng.extra.ui.game

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.CapsuleToysDetailModel
import com.seldarel.model.CapsuleToysPlayResult
import com.solnetix.cheng.extra.base.MviViewModel

class CapsuleToysViewModel :
    MviViewModel<CapsuleToysState, CapsuleToysEvent, CapsuleToysEffect>() {

    /**
     * Only LoadGameInfo sets this, and both requests read it, so a StartPlay sent before any load
     * posts a null room_id.
     */
    private var roomId: String? = null

    override fun createInitialState() = CapsuleToysState()

    override fun handleEvent(event: CapsuleToysEvent) {
        when (event) {
            is CapsuleToysEvent.LoadGameInfo -> {
                roomId = event.roomId
                refresh()
            }
            is CapsuleToysEvent.StartPlay -> {
                OkGo.post<CapsuleToysPlayResult>(NetConstant.setHttpUrl("/live/capsule_toys/start"))
                    .params("room_id", roomId)
                    .params("number", event.times)
                    .params("category", event.type)
                    .tag("CapsuleToysViewModel")
                    .execute(object : JsonCallback<CapsuleToysPlayResult>() {
                        override fun onRequestSuccess(
                            model: CapsuleToysPlayResult?,
                            response: String
                        ) {
                            val detail = model?.d
                            // A null model or a null d is handled as a failed draw rather than as
                            // a success.
                            if (detail != null) {
                                // 仅更新余额，保留原有规则与单价信息
                                setState {
                                    // Any field of the old detail not copied below is left out of
                                    // the new DBean until the next refresh replaces it.
                                    copy(
                                        info = CapsuleToysDetailModel.DBean().apply {
                                            setoUserStatProfile(CapsuleToysDetailModel.ProfileBean().apply {
                                                user_coin = detail.user_coin
                                            })
                                            // this@setState is the current state; inside apply, an
                                            // unqualified name would resolve on the new DBean
                                            // first.
                                            rule_url = this@setState.info?.rule_url
                                            // When there was no previous detail, both unit values
                                            // fall back to 0.
                                            singleCouponCoinM = this@setState.info?.singleCouponCoinM ?: 0
                                            singleCouponCoinS = this@setState.info?.singleCouponCoinS ?: 0
                                        }
                                    )
                                }
                                // The requested count and category are written onto the result
                                // before it is sent out in PlaySuccess.
                                detail.playCount = event.times
                                detail.type = event.type
                                setEffect(CapsuleToysEffect.PlaySuccess(detail))
                            } else {
                                // Uses code 0 and the server message m when there is one,
                                // otherwise the fixed fallback text.
                                setEffect(CapsuleToysEffect.PlayError(0, model?.m ?: "抽奖失败"))
                            }
                        }

                        override fun onRequestFailure(errCode: Int, msg: String?) {
                            setEffect(CapsuleToysEffect.PlayError(errCode, msg ?: "抽奖失败"))
                        }
                    })
            }
        }
    }

    private fun refresh() {
        OkGo.post<CapsuleToysDetailModel>(NetConstant.setHttpUrl("/live/capsule_toys/index"))
            .params("room_id", roomId)
            .tag("CapsuleToysViewModel")
            .execute(object : JsonCallback<CapsuleToysDetailModel>() {
                override fun onRequestSuccess(
                    model: CapsuleToysDetailModel?,
                    response: String
                ) {
                    // An empty response leaves the previous state as it was, and a failure emits
                    // no effect at all.
                    model?.d?.let { detail ->
                        setState { copy(info = detail) }
                    }
                }

                override fun onRequestFailure(errCode: Int, msg: String?) {}
            })
    }

    /**
     * Cancels every index and start request still tagged with this view model's tag.
     */
    override fun onCleared() {
        OkGo.getInstance().cancelTag("CapsuleToysViewModel")
    }

    override fun getClickInterval() = 500L
}
