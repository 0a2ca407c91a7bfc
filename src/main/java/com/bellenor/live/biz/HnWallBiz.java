/*
 * Sends POST requests to the server's /user/lovewall endpoints and hands every parsed response,
 * success or failure, to a single BaseRequestStateListener. Each method builds its parameters and
 * runs the request through a JsonCallback typed to the expected model. It then reports back with
 * one of the tag strings below as the first argument, so the listener can tell which call
 * answered. The second argument of requestSuccess carries context the caller would otherwise lose
 * across the asynchronous call: a refresh flag, a list position or a reply id. Failures carry only
 * the tag, code and message, and with no listener set, results are dropped.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnConfessionWallCommDetailModel;
import com.seldarel.model.HnConfessionWallCommentModel;
import com.seldarel.model.HnConfessionWallDetailModel;
import com.seldarel.model.HnConfessionWallRankModel;
import com.seldarel.model.HnStringModel;
import com.seldarel.model.HnWallAddCommModel;
import com.seldarel.model.HnWallModel;

public class HnWallBiz {
    private BaseRequestStateListener listener;
    private BaseActivity context;
    /**
     * Public constants; of these, only the value of Wall_Hot also appears in this class, as the
     * literal "hot" sent by getWallDataMostHot.
     */
    public final static String Wall_New = "new", Wall_Hot = "hot", Wall_MySend = "my_send", Wall_MyGet = "my_get";
    /**
     * Tags passed as the first argument to the listener, one per request method, so a single
     * listener can switch on them; WallData and WallDataMostHot share an endpoint but keep
     * separate tags so their results are not mixed.
     */
    public final String WallData = "WallData", WallDetail = "WallDetail", WallLike = "WallLike", WallCommData = "WallCommData",
            WallCommDelete = "WallCommDelete", WallCommAdd = "WallCommAdd", WallReport = "WallReport", WallRank = "WallRank",
            WallCommDetail = "WallCommDetail", WallDataMostHot = "WallDataMostHot";

    public HnWallBiz(BaseActivity activity) {
        context = activity;
    }

    /**
     * Replaces any earlier listener; responses still in flight go to whichever listener is set
     * when they return, because each callback reads this field at that moment.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 表白墙列表
     */
    public void getWallData(int page, String location) {
        // pagesize is fixed at 20; page and location are sent unchanged, and the success report
        // carries an empty extra string.
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/list"))
                .params("location", location, new boolean[0]).params("page", page, new boolean[0])
                .params("pagesize", 20, new boolean[0]);

        // Each anonymous callback holds a reference to this object until its response arrives.
        postRequest.execute(new JsonCallback<HnWallModel>() {
            @Override
            public void onRequestSuccess(HnWallModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallData, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    // code and message are passed on as JsonCallback gives them; the tag is the
                    // only context a failure carries.
                    listener.requestFail(WallData, code, message);
                }
            }
        });
    }

    public void getWallDataMostHot() {
        // Same endpoint as getWallData but with location "hot", page 1 and pagesize 1, so it asks
        // for a single entry and reports it under its own tag.
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/list"))
                .params("location", "hot", new boolean[0]).params("page", 1, new boolean[0])
                .params("pagesize", 1, new boolean[0]);

        postRequest.execute(new JsonCallback<HnWallModel>() {
            @Override
            public void onRequestSuccess(HnWallModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallDataMostHot, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallDataMostHot, code, message);
                }
            }
        });
    }

    /**
     * 表白墙详情
     */
    public void getWallDetail(String wallId, final boolean refresh) {
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/detail"))
                .params("love_wall_id", wallId, new boolean[0]);

        postRequest.execute(new JsonCallback<HnConfessionWallDetailModel>() {
            @Override
            public void onRequestSuccess(HnConfessionWallDetailModel model, String msg) {
                if (listener != null) {
                    // The refresh flag has no other way to reach the listener, so it is echoed as
                    // "Y" or "N"; the failure path does not carry it.
                    listener.requestSuccess(WallDetail, refresh ? "Y" : "N", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallDetail, code, message);
                }
            }
        });
    }

    /**
     * 表白墙点赞
     */
    public void getWallLike(String wallId, String addFlg, final int pos) {
        // addFlg is the item's current state and the value sent is its inverse: "Y" sends "N",
        // while "N", null or any other value sends "Y".
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/like"))
                .params("love_wall_id", wallId, new boolean[0])
                .params("add_flg", "Y".equals(addFlg) ? "N" : "Y", new boolean[0]);

        postRequest.execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestSuccess(HnStringModel model, String msg) {
                if (listener != null) {
                    // pos comes back as text, e.g. 3 becomes "3", so the listener must parse it to
                    // find the row to update; a failure reports no position.
                    listener.requestSuccess(WallLike, pos + "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallLike, code, message);
                }
            }
        });
    }

    /**
     * 表白墙评论列表
     */
    public void getWallComment(String wallId, String replyId, int page) {
        // Unlike getWallData, page and pagesize go out as strings here; replyId is sent as
        // love_wall_reply_id exactly as given.
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/replyList"))
                .params("love_wall_id", wallId, new boolean[0])
                .params("love_wall_reply_id", replyId, new boolean[0])
                .params("page", page + "", new boolean[0])
                .params("pagesize", "20", new boolean[0]);

        postRequest.execute(new JsonCallback<HnConfessionWallCommentModel>() {
            @Override
            public void onRequestSuccess(HnConfessionWallCommentModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallCommData, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallCommData, code, message);
                }
            }
        });
    }

    /**
     * 表白墙删除评论
     */
    public void deleteComm(String replyId, final int pos) {
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/deleteReply"))
                .params("love_wall_reply_id", replyId, new boolean[0]);

        postRequest.execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestSuccess(HnStringModel model, String msg) {
                if (listener != null) {
                    // The position of the deleted row is echoed as text, e.g. 0 becomes "0"; a
                    // failure reports no position.
                    listener.requestSuccess(WallCommDelete, "" + pos, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallCommDelete, code, message);
                }
            }
        });
    }

    /**
     * 添加评论
     */
    public void addComm(final String commId, String content, String wallId, String atUserId) {
        // Built as a map so at_user_id can be left out entirely: it is added only when atUserId is
        // neither null nor empty.
        HnHashMap map = new HnHashMap();
        map.put("content", content);
        map.put("love_wall_id", wallId);
        map.put("love_wall_reply_id", commId);
        if (!TextUtils.isEmpty(atUserId))
            map.put("at_user_id", atUserId);

        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/addReply")).params(map);

        postRequest.execute(new JsonCallback<HnWallAddCommModel>() {
            @Override
            public void onRequestSuccess(HnWallAddCommModel model, String msg) {
                if (listener != null) {
                    // commId is final so the callback can echo it as the extra argument, letting
                    // the listener match the new reply to the id it was posted with.
                    listener.requestSuccess(WallCommAdd, commId, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallCommAdd, code, message);
                }
            }
        });
    }

    /**
     * 举报
     */
    public void report(String content, String wallId) {
        // Only the text and the target id are sent, and the response is read as a bare
        // BaseResponseModel.
        HnHashMap map = new HnHashMap();
        map.put("content", content);
        map.put("love_wall_id", wallId);

        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/report")).params(map);

        postRequest.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallReport, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallReport, code, message);
                }
            }
        });
    }

    /**
     * 排行
     */
    public void getRank() {
        // Takes no parameters, so the request is executed straight from OkGo.post without the
        // PostRequest cast the other methods use.
        OkGo.post(NetConstant.setHttpUrl("/user/lovewall/rank")).execute(new JsonCallback<HnConfessionWallRankModel>() {
            @Override
            public void onRequestSuccess(HnConfessionWallRankModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallRank, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallRank, code, message);
                }
            }
        });
    }

    /**
     * 评论详情
     */
    public void getCommDetail(String commId) {
        // isMultipart(true) makes OkGo send this single field as a multipart form body rather than
        // URL-encoded, the only method here that does so.
        PostRequest postRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/lovewall/replyDetails"))
                .params("love_wall_reply_id", commId, new boolean[0])
                .isMultipart(true);

        postRequest.execute(new JsonCallback<HnConfessionWallCommDetailModel>() {
            @Override
            public void onRequestSuccess(HnConfessionWallCommDetailModel model, String msg) {
                if (listener != null) {
                    listener.requestSuccess(WallCommDetail, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(WallCommDetail, code, message);
                }
            }
        });
    }
}
