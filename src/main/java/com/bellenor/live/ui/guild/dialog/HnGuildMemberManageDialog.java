/*
 * Shows a bottom sheet for managing one guild member, with the member's nickname as its title, a
 * remove action and two toggles, one for admin and one for red-envelope rights. newInstance packs
 * the flags into arguments, and onCreateDialog reads them, inflates the layout, binds the views,
 * sets the listeners and then paints the state through updateView. The toggles never change their
 * own state: each click is forwarded to the listener, and the host must call updateData with the
 * updated member to repaint the icons. Whether each row is shown depends on a "Y" string passed
 * in.
 */
package com.bellenor.live.ui.guild.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.seldarel.model.HnGuildDetailModel;
import com.bellenor.live.R;

/**
 * @description: 工会成员管理弹窗
 */
public class HnGuildMemberManageDialog extends AppCompatDialogFragment {

    private BaseActivity mActivity;
    /**
     * Each call to newInstance overwrites this shared field, so it only holds the most recently
     * created dialog.
     */
    private static HnGuildMemberManageDialog dialog;

    private SuperTextView titleTv;
    private TextView removeTv;
    private ImageView mIvAdmin, mIvRedPacket;

    private boolean is_admin;       //是否是管理员
    private String user_nickname;   //用户昵称
    private boolean isRedEnvelopeRight; //是否允许发红包
    /**
     * These are compared with "Y" ignoring case; any other value, including null, hides the
     * matching row.
     */
    private String isShowAdmin, isShowRedEnvelope;
    private RelativeLayout mRlAdmin, mRlRedRight;

    public static HnGuildMemberManageDialog newInstance(boolean is_admin,
                                                        String user_nickname,
                                                        boolean isRedEnvelopeRight,
                                                        String isShowAdmin,
                                                        String isShowRedEnvelope) {
        dialog = new HnGuildMemberManageDialog();
        Bundle arg = new Bundle();
        arg.putBoolean("is_admin", is_admin);
        arg.putString("user_nickname", user_nickname);
        arg.putBoolean("isRedEnvelopeRight", isRedEnvelopeRight);
        arg.putString("isShowAdmin", isShowAdmin);
        arg.putString("isShowRedEnvelope", isShowRedEnvelope);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: the title is null, both rows are
        // hidden and both toggles show unchecked.
        if (getArguments() != null) {
            is_admin = getArguments().getBoolean("is_admin");
            user_nickname = getArguments().getString("user_nickname");
            isRedEnvelopeRight = getArguments().getBoolean("isRedEnvelopeRight");

            isShowAdmin = getArguments().getString("isShowAdmin");
            isShowRedEnvelope = getArguments().getString("isShowRedEnvelope");
        }
        View view = View.inflate(mActivity, R.layout.dialog_guild_member_manage, null);
        // initView must run before setListener, which uses the views without null checks;
        // updateView comes last so the views exist when it paints them.
        initView(view);
        setListener();
        updateView();

        return initDialog(view);
    }

    /**
     * 初始化布局
     */
    private Dialog initDialog(View view) {
        // This local Dialog hides the static field of the same name; it is only the window
        // returned to the fragment.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        //宽度铺满屏幕
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        titleTv = view.findViewById(R.id.mTvDialogTitle);
        removeTv = view.findViewById(R.id.mTvRemove);
        mIvAdmin = view.findViewById(R.id.mIvAdmin);
        mIvRedPacket = view.findViewById(R.id.mIvRedPacket);
        mRlRedRight = view.findViewById(R.id.mRlRedRight);
        mRlAdmin = view.findViewById(R.id.mRlAdmin);
    }

    /**
     * 根据后台传值刷新界面
     */
    private void updateView() {
        // The null checks let updateData run safely before the views have been bound.
        if (titleTv != null) {
            titleTv.setText(user_nickname);
        }
        if (mRlRedRight != null) {
            // For example, "y" makes the row visible, while "N" or null sets it to GONE.
            if ("Y".equalsIgnoreCase(isShowRedEnvelope)) {
                mRlRedRight.setVisibility(View.VISIBLE);
            } else {
                mRlRedRight.setVisibility(View.GONE);
            }
        }
        if (mRlAdmin != null) {
            if ("Y".equalsIgnoreCase(isShowAdmin)) {
                mRlAdmin.setVisibility(View.VISIBLE);
            } else {
                mRlAdmin.setVisibility(View.GONE);
            }
        }
        if (mIvAdmin != null) {
            if (is_admin) {
                mIvAdmin.setImageResource(R.drawable.icon_guild_toggle_selected);
            } else {
                mIvAdmin.setImageResource(R.drawable.icon_guild_toggle_unchecked);
            }
        }
        if (mIvRedPacket != null) {
            if (isRedEnvelopeRight) {
                mIvRedPacket.setImageResource(R.drawable.icon_guild_toggle_selected);
            } else {
                mIvRedPacket.setImageResource(R.drawable.icon_guild_toggle_unchecked);
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //踢出公会
        removeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored when no listener is set, and the toggle icons stay as they
                // are until updateData is called.
                if (listener != null) {
                    listener.removeClick();
                }
            }
        });

        //设置成管理员
        mIvAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setAdminOrCancel();
                }
            }
        });

        //设置是否可以发红包
        mIvRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setRedEnvelopeOrCancel();
                }
            }
        });

    }

    /**
     * @param manager FragmentManager
     * @param tag     String
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing the fragment first keeps a repeated show from adding it twice. Any exception is
        // printed and swallowed, so a failed show leaves no dialog and raises nothing to the
        // caller.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the admin and red-envelope flags are taken from the bean; the nickname and the row
     * visibility are left unchanged. The bean must not be null.
     */
    public void updateData(HnGuildDetailModel.DBean.OrganizationUserListBean bean) {
        this.is_admin = bean.isAdmin();
        this.isRedEnvelopeRight = bean.isRedEnvelopeRight();
        //刷新页面
        updateView();
    }

    /**
     * 设置监听
     */
    private OnClickListener listener;

    /**
     * The listener is read when a click happens, so it can be set before or after show; the dialog
     * itself is returned so calls can be chained.
     */
    public HnGuildMemberManageDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The callbacks take no arguments, so the host must itself keep track of which member the
     * dialog was opened for.
     */
    public interface OnClickListener {

        void removeClick();        //移除公会按钮点击事件

        void setAdminOrCancel();   //设置或取消管理员点击事件

        void setRedEnvelopeOrCancel();      //设置或取消发红包点击事件
    }
}
