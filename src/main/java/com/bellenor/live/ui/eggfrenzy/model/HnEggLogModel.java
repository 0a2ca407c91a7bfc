/*
 * The response shape shared by the egg rank and winning-log dialogs, both of which read d.list
 * into the same ListBean rows. Each dialog uses its own subset of fields: HnEggRankDialog reads
 * the avatar, nickname and gift_coin, and HnEggWinningLogsDialog reads the gift logo, name, number
 * and create_time.
 */
package com.bellenor.live.ui.eggfrenzy.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 砸蛋排行与中奖记录共用的列表：d.list 每条含用户头像、昵称、礼物图标/名称/数量、价值与时间。
 */
public class HnEggLogModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field is a String, so values such as gift_coin and create_time are shown exactly
         * as received, with no formatting.
         */
        public static class ListBean {
            private String user_avatar;
            private String user_nickname;
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            private String gift_coin;
            private String create_time;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
