/*
 * Drives the game list screen in an MVI style: handleEvent turns each view event into an OkGo POST
 * request. The game list result replaces the list held in state, while game detail and nugget info
 * results go out as one-shot effects. For game detail, the launch address is either the response's
 * game URL or, when a proxy flag is present, an address resolved through the Kiwi SDK joined to
 * the proxy path. On failure the only action is to toast the server message if there is one. Every
 * request carries the same tag, so all of them are cancelled together when the view model is
 * cleared.
 */
package com.solnetix.cheng.extra.ui.game

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.kiwi.sdk.Kiwi
import com.lzy.okgo.OkGo
import com.seldarel.model.GameDetailResponseModel
import com.seldarel.model.GameListResponseModel
import com.seldarel.model.HnNuggetInfoModel
import com.solnetix.cheng.extra.base.MviViewModel

class GameListViewModel : MviViewModel<GameListState, GameListEvent, GameListEffect>() {

    /**
     * This keeps the room from the latest LoadGameList for loadGameList to read, while the detail
     * and nugget events send their own roomId instead.
     */
    private var roomId: String? = null

    override fun createInitialState(): GameListState = GameListState(emptyList())

    override fun handleEvent(event: GameListEvent) {
        when (event) {
            is GameListEvent.LoadGameList -> {
                roomId = event.roomId
                loadGameList()
            }

            is GameListEvent.LoadGameDetail -> {
                OkGo.post<Any>(NetConstant.setHttpUrl("/games/common/getGameInfo"))
                    .params("roomId", event.roomId)
                    .params("gameId", event.gameId)
                    .tag(TAG)
                    .execute(object : JsonCallback<GameDetailResponseModel>() {
                        override fun onRequestSuccess(model: GameDetailResponseModel?, response: String?) {
                            val data = model?.d ?: return
                            // Any status other than 1 ends the request with an optional toast and
                            // no effect.
                            if (data.status != 1) {
                                val msg = data.noticeMessage
                                if (!msg.isNullOrEmpty()) HnToastUtils.showToastShort(msg)
                                return
                            }
                            val proxyFlag = data.proxyFlag
                            // A non-empty proxyFlag means the game is reached through a locally
                            // resolved proxy rather than through gameUrl.
                            val url = if (!proxyFlag.isNullOrEmpty()) {
                                val gameServerUrl = kiwiUrl(proxyFlag, "")
                                // kiwiUrl returns the empty default when resolution fails, so the
                                // handler silently stops without a toast or an effect.
                                if (gameServerUrl.isNullOrEmpty()) return
                                gameServerUrl + data.proxyPath
                            } else {
                                data.gameUrl
                            }

                            setEffect(
                                GameListEffect.LoadGameDetailSuccess(
                                    gameId = event.gameId,
                                    gameName = event.gameName,
                                    code = event.code,
                                    showRate = event.showRate,
                                    url = url
                                )
                            )
                        }

                        override fun onRequestFailure(code: Int, msg: String?) {
                            if (!msg.isNullOrEmpty()) HnToastUtils.showToastShort(msg)
                        }
                    })
            }

            is GameListEvent.LoadNuggetInfo -> {
                OkGo.post<Any>(NetConstant.setHttpUrl("/live/mining/info"))
                    .params("room_id", event.roomId)
                    .tag(TAG)
                    .execute(object : JsonCallback<HnNuggetInfoModel>() {
                        override fun onRequestSuccess(model: HnNuggetInfoModel?, response: String?) {
                            val data = model?.d ?: return
                            setEffect(GameListEffect.LoadNuggetInfoSuccess(data))
                        }

                        override fun onRequestFailure(code: Int, msg: String?) {
                            if (!msg.isNullOrEmpty()) HnToastUtils.showToastShort(msg)
                        }
                    })
            }
        }
    }

    private fun loadGameList() {
        OkGo.post<Any>(NetConstant.setHttpUrl("/games/common/index"))
            .params("roomId", roomId)
            .tag(TAG)
            .execute(object : JsonCallback<GameListResponseModel>() {
                override fun onRequestSuccess(model: GameListResponseModel?, response: String?) {
                    // A null body leaves the previous list in place, while a successful body
                    // replaces it completely.
                    val dList = model?.d ?: return
                    setState { copy(list = dList) }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (!msg.isNullOrEmpty()) HnToastUtils.showToastShort(msg)
                }
            })
    }

    // Resolves the proxy name to a local host and port through the Kiwi SDK
    private fun kiwiUrl(name: String, default: String): String {
        val strBufferIP = StringBuffer()
        val intBufferPort = StringBuffer()
        return if (Kiwi.ServerToLocal(name, strBufferIP, intBufferPort) == 0) {
            "http://$strBufferIP:$intBufferPort"
        } else default
    }

    companion object {
        private const val TAG = "GameListViewModel"
    }

    override fun onCleared() {
        // Cancelling the shared tag stops pending callbacks from calling setEffect or setState
        // after the view model is gone.
        OkGo.getInstance().cancelTag(TAG)
    }
}
