/*
 * Loads the home page data: party and live-room categories, their paged room lists, the public
 * chat strip and a quick-enter room. Each call captures a small caller value before posting and
 * hands it back in the result-string slot of requestSuccess. The category calls also hand it back
 * through requestFail. This way the listener recovers each call's context without keeping state of
 * its own. Every post is multipart, and null string parameters are sent as empty strings.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnHomeRoomCateModel;
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel;
import com.bellenor.live.ui.chat.model.HnQuickRoomModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnLiveRoomCategoryModel;
import com.seldarel.model.HnLiveRoomModel;

/**
 * Wraps the home page endpoints. Each call reports requesting(), then requestSuccess or
 * requestFail with its tag to the listener set through setListener, read again when the answer
 * arrives.
 */
public class HnHomeBiz {
    /**
     * Instance tags, routed back as the first listener argument. The two live-room tags differ
     * from their field names ("LiveRoom_Category", "LiveRoom_List"), so listeners must compare
     * against the fields, never the names.
     */
    public final String HomeRoomCate = "HomeRoomCate";
    public final String HomeRoomList = "HomeRoomList";
    public final String PublicChatHistory = "PublicChatHistory";
    public final String QuickRoom = "QuickRoom";
    public final String LiveRoomCategory = "LiveRoom_Category";
    public final String LiveRoomList = "LiveRoom_List";

    /** Rows per page for the room lists; the pages page by the same size. */
    private static final int PAGE_SIZE = 20;

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnHomeBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Replacing the listener also redirects the answers of requests already sent, since each
     * callback reads the field when it runs.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Party room categories. isFirst comes back as "Y"/"N" in place of the response text on
     * success and in place of the message on failure, so the page knows whether it still has to
     * build its first tabs.
     */
    public void getRoomCate(boolean isFirst) {
        // Turned into a final string so the callbacks, which run later, can hand it back.
        final String first = isFirst ? "Y" : "N";
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnHomeRoomCateModel>post(NetConstant.setHttpUrl("/live/room/getPartyCategory"))
                .isMultipart(true)
                .execute(new JsonCallback<HnHomeRoomCateModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeRoomCateModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(HomeRoomCate, first, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The server text is not passed here: the third argument is the "Y"/"N"
                        // flag instead of msg, so the listener has no server message for this
                        // call.
                        if (listener != null) {
                            listener.requestFail(HomeRoomCate, code, first);
                        }
                    }
                });
    }

    /**
     * One page of party rooms. type is the list kind ("hot" on the home feed), cateId the party
     * category ("-1" for all). withRecommend asks for the recommend block (d.recommend_list) along
     * with d.list; it comes back as "Y"/"N" in place of the response text. A failure passes the
     * server message.
     */
    public void getRoomListData(String type, String cateId, int page, boolean withRecommend) {
        // For example, getRoomListData("hot", "-1", 1, true) sends recommend_flg "Y" and returns
        // "Y" to the listener, which can then look for d.recommend_list.
        final String flag = withRecommend ? "Y" : "N";
        if (listener != null) {
            listener.requesting();
        }
        // A null type or cateId is sent as an empty string rather than left out. page and pagesize
        // go up as numbers, at 20 rows per page.
        OkGo.<HnHomeCateRoomModel>post(NetConstant.setHttpUrl("/live/room/getPartyRoomList"))
                .isMultipart(true)
                .params("type", type == null ? "" : type)
                .params("party_category_id", cateId == null ? "" : cateId)
                .params("recommend_flg", flag)
                .params("page", page)
                .params("pagesize", PAGE_SIZE)
                .execute(new JsonCallback<HnHomeCateRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeCateRoomModel model, String response) {
                        if (listener != null) {
                            // The flag is returned in place of the response text, which is not
                            // passed on.
                            listener.requestSuccess(HomeRoomList, flag, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(HomeRoomList, code, msg);
                        }
                    }
                });
    }

    /**
     * Live-room categories (tag "LiveRoom_Category"). isFirst comes back as "Y"/"N" in place of
     * the response text, and of the message on failure, so the page knows whether it still has to
     * build its tabs.
     */
    public void getLiveRoomCategory(boolean isFirst) {
        final String first = isFirst ? "Y" : "N";
        if (listener != null) {
            listener.requesting();
        }
        // Sent with no parameters; isFirst stays on the client and returns only through the
        // callbacks.
        OkGo.<HnLiveRoomCategoryModel>post(NetConstant.setHttpUrl("/live/room/getLiveCategory"))
                .isMultipart(true)
                .execute(new JsonCallback<HnLiveRoomCategoryModel>() {
                    @Override
                    public void onRequestSuccess(HnLiveRoomCategoryModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(LiveRoomCategory, first, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // As with the party categories, the server message is replaced by the
                        // "Y"/"N" flag.
                        if (listener != null) {
                            listener.requestFail(LiveRoomCategory, code, first);
                        }
                    }
                });
    }

    /**
     * One page of live rooms of a category (tag "LiveRoom_List"); the category id comes back in
     * place of the response text.
     */
    public void getLiveRoomList(final String cateId, int page) {
        // cateId is final so the success callback can return it. The listener can then match the
        // page to the tab that asked for it.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnLiveRoomModel>post(NetConstant.setHttpUrl("/live/room/getLiveRoomList"))
                .isMultipart(true)
                .params("live_room_category_id", cateId == null ? "" : cateId)
                .params("page", page)
                .params("pagesize", PAGE_SIZE)
                .execute(new JsonCallback<HnLiveRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnLiveRoomModel model, String response) {
                        if (listener != null) {
                            // The raw cateId is returned, so a null id comes back as null even
                            // though "" was sent.
                            listener.requestSuccess(LiveRoomList, cateId, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LiveRoomList, code, msg);
                        }
                    }
                });
    }

    /**
     * Latest public-chat messages for the home strip. isRich selects the rich-user channel instead
     * of the plain public chat; it comes back as "Y"/"N" in place of the response text.
     */
    public void getPublicChatHistory(boolean isRich) {
        // For example, isRich true sends rich_flg "Y" and returns "Y", so one listener can fill
        // the right channel's strip.
        final String flag = isRich ? "Y" : "N";
        // Unlike the other calls here, no requesting() is reported; only success or failure
        // reaches the listener.
        OkGo.<HnPublicChatHistoryModel>post(NetConstant.setHttpUrl("/user/publicChat/history"))
                .isMultipart(true)
                .params("rich_flg", flag)
                .execute(new JsonCallback<HnPublicChatHistoryModel>() {
                    @Override
                    public void onRequestSuccess(HnPublicChatHistoryModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(PublicChatHistory, flag, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(PublicChatHistory, code, msg);
                        }
                    }
                });
    }

    /**
     * Asks the server for a room to enter at once ("hot" on the home quick button); the answer
     * carries d.room_id and d.room_user_id. A failure passes the server message.
     */
    public void getQuickRoom(String type) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnQuickRoomModel>post(NetConstant.setHttpUrl("/live/room/quickEnterRoom"))
                .isMultipart(true)
                .params("type", type == null ? "" : type)
                .execute(new JsonCallback<HnQuickRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnQuickRoomModel model, String response) {
                        if (listener != null) {
                            // The raw argument is returned, so a null type comes back as null
                            // while "" was sent.
                            listener.requestSuccess(QuickRoom, type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Failure carries the server message here, unlike the two category calls.
                        if (listener != null) {
                            listener.requestFail(QuickRoom, code, msg);
                        }
                    }
                });
    }
}
