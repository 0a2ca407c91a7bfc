/*
 * Parsed reply that carries the user's two patch balances and two catalogues of exchangeable
 * items, reached as getD() followed by the DBean getters. Both catalogues use the same item type,
 * so code that renders one list can render the other. Every value is held as text. Nothing here
 * parses, checks or defaults any value, so callers must handle null fields and non-numeric strings
 * themselves.
 */
package com.bellenor.live.room.game.turntable.model;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Turntable exchange shop: the user's gift / ornament patch counts and what each kind of patch
 * exchanges for. An exchange answers the same shape with only the new counts.
 */
public class HnTurntableExchangeShopModel extends BaseResponseModel {
    /**
     * Null when the reply carries no body, so every read must check getD() first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Balances are strings, so comparing one with an item's patch_number needs both parsed
         * first; as text, "30" sorts after "120" because "3" comes after "1".
         */
        private String user_gift_patch;
        private String user_ornament_patch;
        /**
         * Gift items and ornament items share GiftPatchDataBean and carry no type field, so only
         * the list an item came from tells them apart.
         */
        private List<GiftPatchDataBean> giftPatchData;
        private List<GiftPatchDataBean> ornamentPatchData;

        public String getUser_gift_patch() {
            return user_gift_patch;
        }

        public void setUser_gift_patch(String user_gift_patch) {
            this.user_gift_patch = user_gift_patch;
        }

        public String getUser_ornament_patch() {
            return user_ornament_patch;
        }

        public void setUser_ornament_patch(String user_ornament_patch) {
            this.user_ornament_patch = user_ornament_patch;
        }

        public List<GiftPatchDataBean> getGiftPatchData() {
            return giftPatchData;
        }

        public void setGiftPatchData(List<GiftPatchDataBean> giftPatchData) {
            this.giftPatchData = giftPatchData;
        }

        public List<GiftPatchDataBean> getOrnamentPatchData() {
            return ornamentPatchData;
        }

        public void setOrnamentPatchData(List<GiftPatchDataBean> ornamentPatchData) {
            this.ornamentPatchData = ornamentPatchData;
        }

        /**
         * One exchangeable item (a gift or an ornament): id, name, icon and the patches it costs.
         */
        public static class GiftPatchDataBean implements Serializable {
            private String id;
            private String name;
            private String icon;
            /**
             * Cost in patches, held as text like the balances above.
             */
            private String patch_number;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPatch_number() {
                return patch_number;
            }

            public void setPatch_number(String patch_number) {
                this.patch_number = patch_number;
            }
        }
    }
}
