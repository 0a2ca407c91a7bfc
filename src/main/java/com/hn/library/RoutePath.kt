/*
 * Path strings for scenes that are opened through Router.openScene or openDialogScene. They are
 * kept as companion constants so callers can write, for example, RoutePath.game.
 */
package com.hn.library

interface RoutePath {
    companion object {
        const val game = "/extra/game"
        const val mainModule = "/main/service"
        const val h5Game = "/extra/h5Game"
        const val gameList = "/extra/gameList"
        const val capsuleToys = "/extra/capsuleToys"
        const val relationList = "/extra/relationList"
        const val myRelation ="/extra/myRelation"
        /**
         * Router compares paths against the literal "/extra/pay" to add FLAG_ACTIVITY_NO_HISTORY,
         * so changing this value here alone would drop that flag.
         */
        const val pay ="/extra/pay"
        const val accountList ="/extra/accountList"
        const val bidingRule ="/extra/bidingRule"
        const val rechargeYB ="/extra/rechargeYB"
        const val withdrawYB ="/extra/withdrawYB"
        const val withdrawYBLog ="/extra/withdrawYBLog"
        const val cardList ="/extra/cardList"
        const val bankList ="/extra/bankList"
        const val walletPassword ="/extra/walletPassword"
        const val checkWalletPassword ="/extra/checkWalletPassword"
        const val withdrawType ="/extra/withdrawType"
    }
}
