/*
 * Wraps the guild-related server endpoints as asynchronous OkGo POST or GET calls and reports each
 * outcome through a BaseRequestStateListener. Every method follows the same order: it signals
 * requesting(), sends the request, then calls requestSuccess or requestFail from the callback with
 * a tag string naming the operation. Most methods use the listener stored by setListener, so that
 * must be called first or their results are dropped. applyJoin, agree, refuse, update and
 * getGuildRights take their own listener instead and ignore the stored one. Callers tell
 * overlapping results apart by the tag and, for list rows, by the position echoed back as the
 * second argument.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnGuildDetailModel;
import com.seldarel.model.HnGuildJoinLogModel;
import com.seldarel.model.HnGuildRankModel;
import com.seldarel.model.HnGuildRightsModel;
import com.seldarel.model.HnGuildRoomModel;

import org.json.JSONException;

/**
 * Holds no data besides the listener, so one instance can have several requests in flight at once,
 * and their results arrive in whatever order the server answers.
 */
public class HnGuildBiz {
    /**
     * Read when each callback fires, not when the request starts. Replacing it or setting it to
     * null before a response arrives sends that response to the new listener or drops it.
     */
    private BaseRequestStateListener listener;

    /**
     * Must be called before any method that has no listener parameter, since those only report to
     * this field.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * The tag strings are public instance fields, not static constants, so a listener compares
     * against them through an instance of this class or by literal value.
     */
    public final String GuildDetail = "GuildDetail";
    /**
     * Sends the organization id and passes the parsed HnGuildDetailModel to requestSuccess with
     * GuildDetail as the tag and an empty second argument.
     */
    public void getGuildDetail(String organizationId) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildDetailModel>post(NetConstant.setHttpUrl("/user/organization/organizationDetail"))
                .params("organization_id", organizationId)
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildDetailModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildDetail, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildDetail, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Used as the tag only by applyJoin, which reports to its own listener argument.
     */
    public final String GuildjOin = "GuildjOin";
    /**
     * The final listener parameter shadows the field, so this request reports only to the caller's
     * listener, even if setListener has been given another one.
     */
    public void applyJoin(String organizationId, final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/applyForJoinOrganization"))
                .params("organization_id", organizationId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildjOin, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildjOin, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Used for join-request log pages. exitLog has its own tag, so one listener can load both
     * lists.
     */
    public final String GuildjOinLog = "GuildjOinLog";
    /**
     * The page size is fixed at twenty and the page number is sent as text, so page 3 becomes "3".
     * No bounds check is made, so zero or negative pages go to the server unchanged.
     */
    public void joinLog(int page) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildJoinLogModel>post(NetConstant.setHttpUrl("/user/organization/applyForJoinLog"))
                .params("pagesize", "20")
                .params("page", page + "")
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildJoinLogModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildJoinLogModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildjOinLog, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildjOinLog, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Lets one listener tell exit-log pages apart from join-log pages, since both arrive as
     * HnGuildJoinLogModel.
     */
    public final String GuildExitLog = "GuildExitLog";
    /**
     * Works like joinLog against the exit-log endpoint, with twenty rows per page. The response is
     * parsed into the same HnGuildJoinLogModel type as join logs.
     */
    public void exitLog(int page) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildJoinLogModel>post(NetConstant.setHttpUrl("/user/organization/exitOrganizationLog"))
                .params("pagesize", "20")
                .params("page", page + "")
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildJoinLogModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildJoinLogModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildExitLog, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildExitLog, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Reports with an empty tag, so a listener that shares agree and refuse cannot tell them apart
     * by tag. Callers give each its own listener or track which call they made.
     */
    public void agree(String logId, final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/agreeJoinOrganization"))
                .params("log_id", logId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // Passes the raw BaseResponseModel with empty tag and position.
                            listener.requestSuccess("", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("", errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Mirrors agree against the disagree endpoint, with the same empty tag, so only the listener
     * argument separates the two outcomes.
     */
    public void refuse(String logId, final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/disagreeJoinOrganization"))
                .params("log_id", logId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess("", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("", errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Tag for leaving the current guild. No guild id is sent, so the server works out which guild
     * to leave.
     */
    public final String GuildExit = "GuildExit";
    public void exit() {
        if (listener != null) {
            listener.requesting();
        }
        // The is_pay flag is always sent as "Y". There is no parameter to send any other value.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/exitOrganization"))
                .params("is_pay", "Y")
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildExit, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildExit, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Tag for removing a member, returned together with the list position so the caller can drop
     * that row.
     */
    public final String GuildRMOVE = "GuildRMOVE";
    /**
     * pos is never sent to the server. It is captured in the callback and handed back as text, so
     * removing row 4 gives requestSuccess("GuildRMOVE", "4", model).
     */
    public void remove(String userId, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/removeOrganizationUser"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // The position is returned only on success. requestFail carries no
                            // position, so a listener must remember which row a failed removal was
                            // for.
                            listener.requestSuccess(GuildRMOVE, String.valueOf(pos), model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildRMOVE, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Tag for both granting and revoking the admin role. The third requestSuccess argument tells
     * which one happened.
     */
    public final String GuildSetAdmin = "GuildSetAdmin";
    /**
     * One call covers both directions. cancel=false sends role_id 100 and reports "Y"; cancel=true
     * sends role_id 0 and reports "N". The row position comes back as text, and the server model
     * is not passed on.
     */
    public void setAndCancelAdmin(String organId, String to_userid, final int pos, final boolean cancel) {
        if (listener != null) {
            listener.requesting();
        }
        // role_id is chosen from cancel alone, so there are only two possible values: 0 and 100.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/organizationRole"))
                .params("organization_id", organId)
                .params("role_user_id", to_userid)
                .params("role_id", cancel ? 0 : 100)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // Passes a "Y" or "N" string instead of the response model, so
                            // listeners for this tag must not cast the third argument to a model
                            // class.
                            listener.requestSuccess(GuildSetAdmin, String.valueOf(pos), cancel?"N":"Y");
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildSetAdmin, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Tag for editing guild name, cover and manifesto, reported to the listener passed to update.
     */
    public final String GuildUPDATE = "GuildUPDATE";
    /**
     * The manifest argument is sent under the form key "manifesto". All three values are sent as
     * given, with no check for null or empty.
     */
    public void update(String name, String cover, String manifest, final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/organization/updateOrganization"))
                .params("name", name)
                .params("cover", cover)
                .params("manifesto", manifest)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildUPDATE, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildUPDATE, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Despite its name, this tag reports the room statistics fetched by getStatInfo, parsed as
     * HnGuildRoomModel.
     */
    public final String GuildREWARD = "GuildREWARD";
    /**
     * Sends only the room id and passes the HnGuildRoomModel straight through under GuildREWARD.
     */
    public void getStatInfo(String room) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildRoomModel>post(NetConstant.setHttpUrl("/user/organization/organizationRoomStatInfo"))
                .params("room_id", room)
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRoomModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildREWARD, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildREWARD, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Ranking results come back under this tag. getGuildSearch hits the same endpoint but reports
     * under GuildSearch.
     */
    public final String GuildRank = "GuildRank";
    /**
     * isMonth=true sends type "month"; false sends "week". No other period can be requested.
     */
    public void getGuildRank(boolean isMonth) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildRankModel>post(NetConstant.setHttpUrl("/user/organization/OrganizationRanking"))
                .params("type", isMonth ? "month" : "week")
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildRankModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRankModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildRank, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildRank, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Kept apart from GuildRank so a screen showing both ranking and search results can route each
     * response.
     */
    public final String GuildSearch = "GuildSearch";
    /**
     * Sends a keyword to the ranking endpoint with no type parameter. The result is parsed as
     * HnGuildRankModel, the same shape as the ranking list.
     */
    public void getGuildSearch(String val) {
        if (listener != null) {
            listener.requesting();
        }
        // Same URL as getGuildRank. Only the keyword parameter in place of type separates a search
        // from a ranking fetch.
        OkGo.<HnGuildRankModel>post(NetConstant.setHttpUrl("/user/organization/OrganizationRanking"))
                .params("keyword", val)
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildRankModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRankModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(GuildSearch, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildSearch, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Takes its own listener, like applyJoin, and sends no parameters. It reports the
     * HnGuildRightsModel with empty tag and position.
     */
    public void getGuildRights(final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<HnGuildRightsModel>post(NetConstant.setHttpUrl("/user/organization/organizationLevelConfig"))
                .isMultipart(true)
                .execute(new JsonCallback<HnGuildRightsModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRightsModel model, String msg) {
                        if (listener != null) {
                            // The empty tag means the listener argument is the only way to know
                            // this response came from the rights request.
                            listener.requestSuccess("", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail("", errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Tag for toggling a member's red-envelope permission. The new state comes back as "Y" or "N",
     * not as a model.
     */
    public final String GuildRedEnvelope = "GuildRedEnvelope";
    /**
     * Unlike the other methods, this one sends a GET with no multipart flag. The row position is
     * echoed back as text, just as remove and setAndCancelAdmin do.
     */
    public void setGuildMemberRedRights(String organId, String userId, final String redflag, final int pos) throws JSONException {
        if (listener != null) {
            listener.requesting();
        }
        // The three values travel as query parameters on a GET, so they are not sent as a form
        // body.
        OkGo.<BaseResponseModel>get(NetConstant.setHttpUrl("/user/organization/redEnvelope"))
                .params("organization_id", organId)
                .params("organization_user_id", userId)
                .params("red_envelope_flag", redflag)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // Only the exact string "1" maps to "Y". "0", any other text or null
                            // maps to "N", because "1".equals(null) is false.
                            listener.requestSuccess(GuildRedEnvelope, String.valueOf(pos), "1".equals(redflag) ? "Y" : "N");
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(GuildRedEnvelope, errorCode, msg);
                        }
                    }
                });
    }
}
