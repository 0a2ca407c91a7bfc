/*
 * Loads a room's current settings by room id in getInitData and shows the room name in the title
 * field. On submit it sends the edited title back, with every other setting copied from the loaded
 * DBean, or fixed defaults when nothing was loaded. Both requests report through requestSuccess,
 * told apart by the biz's RoomSetMessage and RoomUpdateMessage type names. After a successful
 * update, onSaved either enters the new room or just closes. getScreenTitle, getSubmitText and
 * onSaved are protected, so a subclass can change the wording and the after-save step.
 */
package com.bellenor.live.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRoomSetMessageModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;

/**
 * 派对房间设置：读取房间当前设置，修改房间标题后保存。房间 id 为空时表示创建自己的房间，保存成功后直接进入房间。
 */
public class HnRoomSetMessageActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Intent key shared by luncher and onCreateNew; it is protected so subclasses read the same
     * extra.
     */
    protected static final String EXTRA_ROOM_ID = "roomId";

    private HnRoomBiz mRoomBiz;
    private EditText mEtTitle;
    /**
     * Settings from the last RoomSetMessage reply. They stay null until that reply arrives, and
     * save() falls back to defaults meanwhile.
     */
    private HnRoomSetMessageModel.DBean mSetting;
    protected String mRoomId;

    public static void luncher(Context context, String roomId) {
        context.startActivity(new Intent(context, HnRoomSetMessageActivity.class).putExtra(EXTRA_ROOM_ID, roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_minea_room_set;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getScreenTitle());
        setShowBack(true);
        mRoomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        mEtTitle = findViewById(R.id.etMineARoomTitle);
        TextView submit = findViewById(R.id.tvMineARoomSubmit);
        submit.setText(getSubmitText());
        submit.setOnClickListener(v -> save());
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
    }

    /**
     * Requests the settings even when mRoomId is null or empty; mSetting is filled only if the
     * reply carries a D body.
     */
    @Override
    public void getInitData() {
        mRoomBiz.getRoomSetMessage(mRoomId);
    }

    protected String getScreenTitle() {
        return getString(R.string.minea_room_set_title);
    }

    protected String getSubmitText() {
        return getString(R.string.minea_room_save);
    }

    private void save() {
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            HnToastUtils.showCenterToast(getString(R.string.minea_room_title_empty));
            return;
        }
        HnRoomSetMessageModel.DBean s = mSetting;
        // The room id is taken in this order: the loaded setting's id if non-empty, else the
        // launch id, else an empty string. For example, a create flow with no extra and no loaded
        // id sends "".
        String roomId = s != null && !TextUtils.isEmpty(s.getRoom_id()) ? s.getRoom_id() : (mRoomId == null ? "" : mRoomId);
        // Everything but the title is sent back unchanged from the loaded setting.
        mRoomBiz.updateRoomSetMessage(roomId, title,
                s == null ? "" : s.getRoom_cover(), s == null ? "0" : String.valueOf(s.getRoom_background()),
                s == null ? "N" : s.getRoom_auth_flg(), "",
                s == null ? "" : s.getRoom_live_model(), s == null ? "Y" : s.getRoom_open_flg(),
                s == null ? "" : s.getRoom_category(), s == null ? "N" : s.getRoom_heart_stat_open_flg(),
                s == null ? "N" : s.getRoom_offline_mode_flg(), "");
    }

    /** 保存成功后：新建的房间直接进入，修改已有房间则关闭本页。 */
    protected void onSaved(String roomId) {
        // An empty mRoomId means the screen was opened to create a room; only then is the returned
        // id used to enter it. Editing an existing room just closes.
        if (TextUtils.isEmpty(mRoomId) && !TextUtils.isEmpty(roomId)) {
            HnRoomEnterActivity.luncher(this, roomId, false, HnUserControl.getInstance().getUserId(), null);
        }
        finish();
    }

    @Override
    public void requesting() {
        showDoing("", null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Replies that arrive while the screen is finishing are ignored, so no views are touched.
        if (isFinishing()) return;
        done();
        // Both reply types are cast to HnRoomSetMessageModel; a null obj gets past the null checks
        // below.
        HnRoomSetMessageModel model = (HnRoomSetMessageModel) obj;
        if (mRoomBiz.RoomSetMessage.equals(type)) {
            if (model != null && model.getD() != null) {
                mSetting = model.getD();
                mEtTitle.setText(mSetting.getRoom_name());
                // Moves the cursor to the end of the loaded name.
                mEtTitle.setSelection(mEtTitle.getText().length());
            }
        } else if (mRoomBiz.RoomUpdateMessage.equals(type)) {
            HnToastUtils.showCenterToast(getString(R.string.minea_room_save_success));
            // The room id comes from the update reply first, else from the loaded settings. It may
            // still be null, and then onSaved only closes the screen.
            String roomId = model != null && model.getD() != null ? model.getD().getRoom_id() : null;
            if (TextUtils.isEmpty(roomId) && mSetting != null) roomId = mSetting.getRoom_id();
            onSaved(roomId);
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Ends the progress shown by requesting() and leaves the screen open for another try.
        if (isFinishing()) return;
        done();
        HnToastUtils.showCenterToast(msg);
    }
}
