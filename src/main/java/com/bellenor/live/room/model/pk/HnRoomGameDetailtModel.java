/*
 * Wraps a game-detail response whose d holds one gameUrl string, named in camelCase where the
 * sibling models use snake_case.
 */
package com.bellenor.live.room.model.pk;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class HnRoomGameDetailtModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String gameUrl;

        public String getGameUrl() {
            return gameUrl;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }
    }
}
