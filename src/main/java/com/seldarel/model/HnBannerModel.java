/*
 * Describes a carousel banner response: DBean holds an optional background string and a list of
 * CarouselBean items, each with an image URL, a link, a target type and a share flag. The many
 * constants are the string codes a target type can take, so callers can branch by comparing an
 * item's getCarousel_target_type() with them. Items implement Serializable so a single one can be
 * handed on by Java serialization.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

public class HnBannerModel extends BaseResponseModel {

    /**
     * Matching is by exact, case-sensitive text. Most codes are snake_case, but "todaySignIn",
     * "inviteFriend", "REalName", "anchorCenter" and "dynamic_Square" keep mixed case, so copy
     * them exactly. Note that the constant name Banner_Org maps to "guild", and Room_Rand maps to
     * "rand_room".
     */
    public static final String call_technician = "call_technician";//呼叫技师 p 1-7
    public static final String SendPosts = "send_posts";//发帖 p 2

    public static final String Go_To_The_Wallet = "go_to_the_wallet";//去钱包
    public static final String Go_To_Knock_Money = "go_to_knock_money";//去敲钱

    public static final String Recharge = "recharge";//充值 p商品id
    public static final String FeedBack = "feed_back";//意见反馈
    public static final String News = "news";//消息
    public static final String Party = "party";//舞会首页

    public static final String Rob_Sing = "rob_sing" ;//抢唱
    public static final String OnlineNewUserList = "online_new_user_list";//在线新人列表
    public static final String TodaySignIn = "todaySignIn"; //签到
    public static final String Promotion_Income = "promotion_income" ; //推广收益
    public static final String InviteFriend = "inviteFriend" ; //邀请好友页面
    public static final String REalName = "REalName"; //实名认证

    public static final String Skill = "skill"; //技能认证
    public static final String Certificatio = "certification"; //超适认证
    public static final String AnchorCenter = "anchorCenter"; //进入主播中心

    public static final String UserDress = "user_dress"; //我有什么装扮
    public static final String Room_Rand = "rand_room"; //随机房间-舞会房间随机

    public static final  String Skill_Item = "skill_item"; //技能项目列表
    public static final String Banner_Org = "guild"; //公会
    public static final String Invite_Dialog = "invite_dialog"; //邀请码填写对话框

    public static final String MusicGame = "music_game"; //音游
    public static final String MatchFriend = "friend";    //配对速配
    public static final String DynamicSquare ="dynamic_Square"; //动态广场

    public static final String UserProfile = "profile"; //用户资料 p 用户id
    /**
     * Its value "externally" is the carousel_target_type shown in the sample payload.
     */
    public static final String Externally = "externally"; //外部链接 p url
    public static final String Room = "room"; //房间 p 房间id
    public static final String WebBack = "web_back"; //网页 p webUrl
    public static final String WebBackWithShowTitle = "web_back_with_show_title"; //带标题网页 p webUrl, urlTitle
    /**
     * These three carry no note on what their parameter holds, and the code here does not say.
     */
    public static final String Live_Room = "live_room";
    public static final String Party_Room = "party_room";
    public static final String New_Market = "new_market";

    /**
     * d : {"carousel":[{"carousel_id":"轮播ID","carousel_url":"轮播图片地址","carousel_href":"需要跳转的链接地址","carousel_target_type":"externally"}]}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * svga_bg is not in the sample payload and reads as null when absent. The carousel can also be
     * null or empty, so check it before indexing.
     */
    public static class DBean {
        /**
         * carousel : [{"carousel_id":"轮播ID","carousel_url":"轮播图片地址","carousel_href":"需要跳转的链接地址","carousel_target_type":"externally"}]
         */

        private String svga_bg;
        private List<CarouselBean> carousel;

        public String getSvga_bg() {
            return svga_bg;
        }

        public void setSvga_bg(String svga_bg) {
            this.svga_bg = svga_bg;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * Every field is a String, so all of them serialize. No serialVersionUID is declared, so
         * the runtime computes one from the class shape, and adding or removing fields changes
         * that value.
         */
        public static class CarouselBean implements Serializable{
            /**
             * carousel_id : 轮播ID
             * carousel_url : 轮播图片地址
             * carousel_href : 需要跳转的链接地址
             * carousel_target_type : externally
             */

            private String carousel_id;
            private String carousel_url;
            private String carousel_href;
            private String carousel_target_type;
            /**
             * Not in the sample payload. It is a string flag, matching share_flg in
             * HnAdvertisingModel, whose sample value is "Y".
             */
            private String share_flg;

            /**
             * Leaves every field null. It is spelled out because declaring the one-argument
             * constructor removes Java's implicit no-argument one.
             */
            public CarouselBean() {
            }

            /**
             * Builds an item with only the image URL set. The id, href, target type and share flag
             * stay null, so code that branches on carousel_target_type must handle null.
             */
            public CarouselBean(String carousel_url){
                this.carousel_url=carousel_url;

            }

            public String getShare_flg() {
                return share_flg;
            }

            public void setShare_flg(String share_flg) {
                this.share_flg = share_flg;
            }

            public String getCarousel_id() {
                return carousel_id;
            }

            public void setCarousel_id(String carousel_id) {
                this.carousel_id = carousel_id;
            }

            public String getCarousel_url() {
                return carousel_url;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            public String getCarousel_href() {
                return carousel_href;
            }

            public void setCarousel_href(String carousel_href) {
                this.carousel_href = carousel_href;
            }

            public String getCarousel_target_type() {
                return carousel_target_type;
            }

            public void setCarousel_target_type(String carousel_target_type) {
                this.carousel_target_type = carousel_target_type;
            }
        }
    }
}
