/*
 * Binds room search results into rows with cover, ID, name, category tag, collect button, lock
 * badge and room-type label. The current search keyword, set through setKeyword, is shown in a
 * highlight color wherever it first appears in a room name. Tapping a row opens the room through
 * HnRoomEnterActivity with rules that depend on category and open state. Tapping the collect
 * button calls setCollectRoom, which posts the change to the server and, on success, updates both
 * the item's flag and the button in place.
 */
package com.bellenor.live.ui.search.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnSearchResultRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.List;

public class HnSearchResultRoomAdapter extends BaseQuickAdapter<HnSearchResultRoomModel.DBean.ListBean,BaseViewHolder> implements LoadMoreModule{
    /**
     * Starts empty and is replaced by setKeyword; the next convert pass uses the new value.
     */
    private String keyword = "";

    public  HnSearchResultRoomAdapter(List<HnSearchResultRoomModel.DBean.ListBean> data){
        super(R.layout.adapter_user_home_room_result,data);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    @Override
    protected void convert(BaseViewHolder helper, HnSearchResultRoomModel.DBean.ListBean item) {
        // The cover URL is loaded through the Fresco helper with a size argument of 120; the
        // category tag below uses 30.
        FrescoExtKt.setControllerDefUrl(helper.getView(R.id.mIvHead),item.getRoom_cover(),120);
        helper.setText(R.id.mTvRoomId,"ID: "+ item.getRoom_number());
        if(!TextUtils.isEmpty(item.getRoom_name())){
            // Only the first occurrence is highlighted: for the name "Happy Room" and keyword
            // "Room", index is 6 and length is 10, so characters 6 to 9 are colored.
            int index = item.getRoom_name().indexOf(keyword);
            int length = keyword.length()+index;
            // When the keyword does not appear, indexOf returns -1 and the plain name is shown
            // instead.
            if(index>-1 && length>-1){
                SpannableString stringStyle = new SpannableString(item.getRoom_name());
                stringStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")),index,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvRoomName,stringStyle);
            }else{
                helper.setText(R.id.mTvRoomName,item.getRoom_name());
            }
        }
        // The category tag image is shown only when the item has a category background URL;
        // otherwise it is hidden.
        if(!TextUtils.isEmpty(item.getCategory_bg())){
            helper.setGone(R.id.ivTagType,false);
            FrescoExtKt.setControllerDefUrl(helper.getView(R.id.ivTagType),item.getCategory_bg(),30);
        }else{
            helper.setGone(R.id.ivTagType,true);
        }
        // A flag of "Y" means collected; any other value, including null, shows the uncollected
        // state.
        if("Y".equals(item.getCollectFlg())){
            helper.setText(R.id.mTvRoomCollect,"已收藏");
            helper.setBackgroundResource(R.id.mTvRoomCollect,R.drawable.shape_search_collect);
        }else{
            helper.setText(R.id.mTvRoomCollect,"收藏");
            helper.setBackgroundResource(R.id.mTvRoomCollect,R.drawable.shape_search_uncollect);
        }

        // Room numbers that the room constants helper accepts as good numbers get a marker icon on
        // the left of the ID text; others have the icon cleared with 0.
        if(TtRoomConstans.isGoodRoomNumber(item.getRoom_number(),"")){
            ((HnSkinTextView)(helper.getView(R.id.mTvRoomId))).setLeftDrawable(R.drawable.icon_goodnumber_type);
        }else{
            ((HnSkinTextView)(helper.getView(R.id.mTvRoomId))).setLeftDrawable(0);
        }
        helper.setGone(R.id.mIvAdmin,true);
        // The lock badge depends on the password flag only when the room is open.
        if("Y".equals(item.getRoom_open_flg())){//房间已开
            if("Y".equals(item.getRoom_auth_flg())){//需要密码
                helper.setGone(R.id.mRlSuo,false);
            }else{
                helper.setGone(R.id.mRlSuo,true);
            }
        }
        LinearLayout llUserHomeRoomType = helper.getView(R.id.llUserHomeRoomType);
        // "live" rooms use the live gradient and label, an empty category hides the type label,
        // and any other category uses the normal-room gradient and label.
        if("live".equals(item.getRoom_category())){//直播房间
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gradient_live_room_tab));
            FrescoExtKt.setControllerDefRes(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_room_cate, 30);
            helper.setText(R.id.tvRoomTypeName,"直播间");
        }else if(TextUtils.isEmpty(item.getRoom_category())){
            llUserHomeRoomType.setVisibility(View.GONE);
        }else{
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gradient_normal_room_tab));
            FrescoExtKt.setControllerDefRes(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_room_cate, 30);
            helper.setText(R.id.tvRoomTypeName,"玩柚房间");
        }

        //进入房间
        helper.getView(R.id.mRlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live rooms are entered without a password and with an empty string as the last
                // argument, whatever their open flag.
                if("live".equals(item.getRoom_category())){//直播房间
                    HnRoomEnterActivity.luncher(getContext(),item.getRoom_id(),false,
                            item.getRoom_user_id(),"");
                }else{//普通房间
                    // Other rooms are entered only if open, asking for a password when the auth
                    // flag is "Y"; a closed room only shows a toast.
                    if("Y".equals(item.getRoom_open_flg())){//房间已开
                        HnRoomEnterActivity.luncher((Activity) getContext(),item.getRoom_id(),"Y".equals(item.getRoom_auth_flg()),
                                item.getRoom_user_id(), null);
                    }else{
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_is_close));
                    }
                }
            }
        });

        helper.getView(R.id.mTvRoomCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's current flag is passed as the request type, so a collected room ("Y")
                // is uncollected and any other value collects it.
                setCollectRoom(item.getCollectFlg(),item.getRoom_id(),helper.getView(R.id.mTvRoomCollect),item);
            }
        });
    }


    /**
     * 提交收藏和取消收藏
     */
    public void setCollectRoom(String type,String roomId,TextView textView,HnSearchResultRoomModel.DBean.ListBean item) {
        // The current collect flag is sent as remove_flg, so the server is told to remove the
        // collection when the flag is "Y".
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("room_id", roomId);
        hnHashMap.put("remove_flg", type);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setCollect"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                        // The item flag is flipped only after the server reports success, which
                        // keeps it matched to the button text; on failure both stay as they were
                        // and the server message is shown.
                        if("Y".equals(type)){//取消
                            item.setCollectFlg("N");
                            textView.setText(" 收藏 ");
                            textView.setBackgroundResource(R.drawable.shape_search_attion);
                        }else {//收藏
                            item.setCollectFlg("Y");
                            textView.setText("已收藏");
                            textView.setBackgroundResource(R.drawable.shape_search_unattion);
                            HnToastUtils.showBottomToast("收藏成功！");
                        }
                    }

                    @Override
                    public void onRequestFailure(int requestCode, String msg) {
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }
}
