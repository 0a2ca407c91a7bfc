/*
 * Wraps the intimacy-relationship endpoints: listing relation types, applying for, accepting,
 * refusing and splitting relationships, and reordering or relabeling them. Each method posts its
 * form fields through OkGo to a path resolved by NetConstant.setHttpUrl and forwards the parsed
 * model to a BaseRequestStateListener. Reads and edits go to the listener held in the field,
 * tagged with the public string constants. Split, accept and refuse instead take a listener
 * argument on each call, so their results reach that caller even if the field is unset or points
 * elsewhere.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.RelationTopModel;
import com.bellenor.live.ui.relationship.model.HnRelationShipApplyBuildModel;
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel;
import com.bellenor.live.ui.relationship.model.HnRelationShipTypeModel;

/**
 * Keeps no per-request state. Several requests can be in flight, and replies arrive in the order
 * the server answers.
 */
public class HnRelationShipBiz {


    /**
     * Tag for the relation-type reply. The success call passes null as the second argument.
     */
    public final String RelationShipType = "RelationShipType";

    /**
     * Shared receiver for the type, apply, list, sort and text replies. Split, accept and refuse
     * bypass it, and any of its callbacks skip notification when it is null.
     */
    private BaseRequestStateListener listener;

    /**
     * Replies to requests already sent go to whichever listener is set when they arrive.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取亲密关系类型列表
     * RequestId RelationShipType;
     *
     * @param to_user_id 目標用戶Id
     */
    public void getRelationShipType(String to_user_id) {
        // Posts only to_user_id and reports the HnRelationShipTypeModel under RelationShipType.
        OkGo.<HnRelationShipTypeModel>post(NetConstant.setHttpUrl("/user/user/intimacyCategoryList"))
                .params("to_user_id", to_user_id)
                .execute(new JsonCallback<HnRelationShipTypeModel>() {
                    @Override
                    public void onRequestSuccess(HnRelationShipTypeModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RelationShipType, null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipType, code, error);
                    }
                });
    }

    /**
     * Tag for the application reply. The listener receives an HnRelationShipApplyBuildModel with a
     * null second argument.
     */
    public final String RelationShipApplyBuild = "RelationShipApplyBuild";

    /**
     * 申请建立亲密关系
     * RequestId RelationShipApplyBuild;
     *
     * @param to_user_id          目標用戶Id
     * @param intimacy_category_id 关系Id
     * @param declaration         申请宣言
     */
    public void applyBuildRelationShip(String to_user_id, String intimacy_category_id, String declaration) {
        // All three fields are posted as given with no local checks, so whether an empty
        // declaration is accepted is left to the server.
        OkGo.<HnRelationShipApplyBuildModel>post(NetConstant.setHttpUrl("/user/user/applyForBuildRelation"))
                .params("to_user_id", to_user_id)
                .params("intimacy_category_id", intimacy_category_id)
                .params("declaration", declaration)
                .execute(new JsonCallback<HnRelationShipApplyBuildModel>() {
                    @Override
                    public void onRequestSuccess(HnRelationShipApplyBuildModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RelationShipApplyBuild, null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipApplyBuild, code, error);
                    }
                });
    }

    /**
     * Tag shared by getRelationTop and getRelationShipList. A listener tells them apart by the
     * second argument: "" for getRelationTop, and "true" or "false" for getRelationShipList.
     */
    public final String RelationShipList = "RelationShipList";

    /**
     * 我的关系位置列表信息
     * RequestId RelationShipList;
     *
     */
    public void getRelationTop(String to_user_id) {
        // Posts to_user_id to the distinct-top endpoint and reports a RelationTopModel under
        // RelationShipList with an empty-string second argument.
        OkGo.<RelationTopModel>post(NetConstant.setHttpUrl("/user/user/getUserIntimacyListDistinctTop"))
                .params("to_user_id", to_user_id)
                .execute(new JsonCallback<RelationTopModel>() {
                    @Override
                    public void onRequestSuccess(RelationTopModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RelationShipList, "", model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipList, code, error);
                    }
                });
    }

    /**
     * Tag used by both split methods when they report to their per-call listener.
     */
    public final String RelationShipSplit = "RelationShipSplit";

    /**
     * 获取亲密关系列表
     * RequestId RelationShipList;
     *
     * @param to_user_id 目標用戶Id
     * @param update     是否刷新上层数据
     */
    public void getRelationShipList(String to_user_id, final boolean update) {
        // Asks for page 1 with pagesize 999, so the list is fetched in one request and no paging
        // state is kept.
        OkGo.<HnRelationShipListModel>post(NetConstant.setHttpUrl("/user/user/userIntimacyList"))
                .params("to_user_id", to_user_id)
                .params("page", "1")
                .params("pagesize", "999")
                .execute(new JsonCallback<HnRelationShipListModel>() {
                    @Override
                    public void onRequestSuccess(HnRelationShipListModel model, String msg) {
                        // The update flag is never sent to the server. It only comes back as
                        // "true" or "false" in the second argument for the listener to act on.
                        if (listener != null)
                            listener.requestSuccess(RelationShipList, "" + update, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipList, code, error);
                    }
                });
    }

    /**
     * 解除亲密关系（pay 传 N）
     *
     * @param user_intimacy_id 亲密关系Id
     */
    public void splitRelationShipN(String user_intimacy_id, final BaseRequestStateListener stateListener) {
        // Identical to splitRelationShip except that pay is posted as "N" instead of "Y". Both
        // report under RelationShipSplit with a null second argument, so the listener cannot see
        // which pay value was sent.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/splitRelation"))
                .params("user_intimacy_id", user_intimacy_id)
                .params("pay", "N")
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess(RelationShipSplit, null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail(RelationShipSplit, code, error);
                    }
                });
    }

    /**
     * 解除亲密关系（pay 传 Y）
     *
     * @param user_intimacy_id 亲密关系Id
     */
    public void splitRelationShip(String user_intimacy_id, final BaseRequestStateListener stateListener) {
        // Posts pay as "Y". Results go only to the stateListener argument, never to the field.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/splitRelation"))
                .params("user_intimacy_id", user_intimacy_id)
                .params("pay", "Y")
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess(RelationShipSplit, null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail(RelationShipSplit, code, error);
                    }
                });
    }

    /**
     * 接受建立关系
     *
     * @param intimacy_log_id 关系建立Id
     */
    public void acceptRelationShip(String intimacy_log_id, final BaseRequestStateListener stateListener) {
        // Accept, refuse and their split counterparts all report with an empty tag and a null
        // second argument. A stateListener shared across these four calls cannot tell them apart,
        // so use a separate listener for each call when the outcome matters.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/acceptBuildRelation"))
                .params("intimacy_log_id", intimacy_log_id)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess("", null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail("", code, error);
                    }
                });
    }

    /**
     * 同意分手
     *
     * @param intimacy_log_id 关系建立Id
     */
    public void acceptRelationShipSplit(String intimacy_log_id, final BaseRequestStateListener stateListener) {
        // Uses the same intimacy_log_id key as acceptRelationShip, but on the agree-split
        // endpoint.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/agreeSplitRelation"))
                .params("intimacy_log_id", intimacy_log_id)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess("", null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail("", code, error);
                    }
                });
    }

    /**
     * 拒绝建立关系
     *
     * @param intimacy_log_id 关系建立Id
     */
    public void refuseRelationShip(String intimacy_log_id, final BaseRequestStateListener stateListener) {
        // Refusal counterpart of acceptRelationShip, reporting with the same empty tag.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/refuseBuildRelation"))
                .params("intimacy_log_id", intimacy_log_id)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess("", null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail("", code, error);
                    }
                });
    }

    /**
     * 拒绝分手
     *
     * @param intimacy_log_id 关系建立Id
     */
    public void refuseRelationShipSplit(String intimacy_log_id, final BaseRequestStateListener stateListener) {
        // Refusal counterpart of acceptRelationShipSplit, reporting with the same empty tag.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/disagreeSplitRelation"))
                .params("intimacy_log_id", intimacy_log_id)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (stateListener != null)
                            stateListener.requestSuccess("", null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (stateListener != null)
                            stateListener.requestFail("", code, error);
                    }
                });
    }

    /**
     * Tag for the sort-update reply, delivered to the field listener with a null second argument.
     */
    public final String RelationShipSort = "RelationShipSort";

    /**
     * 更新亲密关系排序
     *
     * @param relation_lists 排序列表
     */
    public void updateRelationShipSort(String relation_lists) {
        // relation_lists is posted as one string. The caller builds the order encoding, and
        // nothing here checks it.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/updateRelationSort"))
                .params("relation_lists", relation_lists)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RelationShipSort, null, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipSort, code, error);
                    }
                });
    }

    /**
     * Tag for the reply to a declaration edit.
     */
    public final String RelationShipText = "RelationShipText";

    /**
     * declaration is final so the anonymous callback can capture it and echo it as the second
     * argument on success, giving the listener the text that was saved. A failure does not echo
     * it.
     */
    public void updateRelationShipText(String user_intimacy_id, final String declaration) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/updateRelationDeclaration"))
                .params("user_intimacy_id", user_intimacy_id)
                .params("declaration", declaration)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RelationShipText, declaration, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RelationShipText, code, error);
                    }
                });
    }
}
