/*
 * d is a bare list rather than an object, so the reply carries an array of games under d. Each
 * entry gives what is needed to show a game and to decide how to open it. gameCode and gameType
 * pick the opening path, and status gates it.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Reply of /games/common/index: the games offered in a room.
 */
public class GameListResponseModel extends BaseResponseModel {

    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String gameId;
        private String gameName;
        /**
         * The icon shown for the game, kept as a string.
         */
        private String gameSmallIcon;
        /** gameCode "nugget" is the mining game, opened with its own info request. */
        private String gameCode;
        /** gameType "1" opens directly; other types fetch the game info first. */
        private String gameType;
        /** 1 = playable; anything else shows noticeMessage. */
        private int status;
        /**
         * Shown instead of opening the game when status is not 1; it may be null for playable
         * games.
         */
        private String noticeMessage;
        /**
         * Kept as a string, as sent.
         */
        private String showRate;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameSmallIcon() {
            return gameSmallIcon;
        }

        public void setGameSmallIcon(String gameSmallIcon) {
            this.gameSmallIcon = gameSmallIcon;
        }

        public String getGameCode() {
            return gameCode;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        /**
         * Compared as text, so "1" matches, but " 1" or "1.0" would not.
         */
        public String getGameType() {
            return gameType;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * An int, so a missing status reads as 0 and counts as not playable.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getNoticeMessage() {
            return noticeMessage;
        }

        public void setNoticeMessage(String noticeMessage) {
            this.noticeMessage = noticeMessage;
        }

        public String getShowRate() {
            return showRate;
        }

        public void setShowRate(String showRate) {
            this.showRate = showRate;
        }
    }
}
