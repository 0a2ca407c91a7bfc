/*
 * Drives the room's song library: a paged public list with an optional keyword, adding a song to
 * or removing it from the user's list, and reporting a song. Each method fills an HnHashMap and
 * POSTs it asynchronously through OkGo. The outcome goes to the listener installed by setListener,
 * under one of the tag strings declared here. Those tags and the action values are instance
 * fields, so callers compare against the fields of the same HnMusicBiz they called.
 */
package com.bellenor.live.biz;

import android.content.Context;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMusicListUserModel;

/**
 * 房间曲库：公共曲库列表（可按关键字搜索，每页 20 首）、加入/移出我的歌单、举报歌曲。
 * 加入歌单成功时把请求时的列表位置作为 response 回调，便于调用方刷新那一行。
 */
public class HnMusicBiz {
    /**
     * Values for musicAddOrDelete's action parameter, sent to the server as they are.
     */
    public final String MUSIC_ADD = "add";
    public final String MUSIC_DELETE = "delete";

    /**
     * Tags passed as the first argument of requestSuccess and requestFail, so one listener can
     * route the four request kinds.
     */
    public final String MusicListCommon = "MusicListCommon";
    public final String MusicAdd = "MusicAdd";
    public final String MusicDelete = "MusicDelete";
    public final String MusicReport = "MusicReport";

    private Context context;
    /**
     * Read when each answer arrives; while it is null, requests still go out but their results are
     * dropped.
     */
    private BaseRequestStateListener listener;

    public HnMusicBiz(Context context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 公共曲库
     */
    public void getMusicCommonList(int page, String keyword) {
        HnHashMap map = new HnHashMap();
        map.put("page", page + "");
        map.put("pagesize", "20");
        // A null keyword is sent as an empty string, so the parameter is always present; e.g. (1,
        // null) asks for page "1", 20 per page, with no filter.
        map.put("keyword", keyword == null ? "" : keyword);
        OkGo.<HnMusicListUserModel>post(NetConstant.setHttpUrl("/user/music/commonList"))
                .params(map)
                .execute(new JsonCallback<HnMusicListUserModel>() {
                    @Override
                    public void onRequestSuccess(HnMusicListUserModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MusicListCommon, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MusicListCommon, code, msg);
                        }
                    }
                });
    }

    /**
     * 加入（MUSIC_ADD）或移出（MUSIC_DELETE）我的歌单
     */
    public void musicAddOrDelete(final int position, String musicSourceId, String action) {
        // Only the exact string "add" picks the MusicAdd tag; "delete", null or any other value is
        // reported as MusicDelete, though the raw action still goes to the server.
        final String type = MUSIC_ADD.equals(action) ? MusicAdd : MusicDelete;
        HnHashMap map = new HnHashMap();
        map.put("music_source_id", musicSourceId);
        map.put("action", action);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/music/addOrDelete"))
                .params(map)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // The position is returned as text in place of the server msg, e.g. 7
                            // becomes "7".
                            listener.requestSuccess(type, position + "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // Failure carries only the server code and msg, not the position.
                            listener.requestFail(type, code, msg);
                        }
                    }
                });
    }

    /**
     * 举报歌曲
     */
    public void musicReport(String musicSourceId, String reason) {
        HnHashMap map = new HnHashMap();
        map.put("music_source_id", musicSourceId);
        // The report reason travels in the content field.
        map.put("content", reason);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/music/report"))
                .params(map)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MusicReport, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MusicReport, code, msg);
                        }
                    }
                });
    }
}
