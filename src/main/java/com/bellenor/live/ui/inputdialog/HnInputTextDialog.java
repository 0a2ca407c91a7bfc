/*
 * Bottom-anchored, full-screen dialog fragment for writing a live-room chat message as typed text,
 * a picked emoji, a tapped quick-chat phrase, or a grid item that posts a server request.
 * onCreateView binds the views and wires an HnInputTextDetector to switch between the keyboard and
 * the emoji panel. Typed, phrase and emoji sends go to the HnOnInputTextSendListener, and then the
 * dialog dismisses itself. The room id, hint and at-user flag are read when the view is built, so
 * set them before show. On dismiss the panel, icon, keyboard and flags are reset, and the listener
 * gets an empty draft.
 */
package com.bellenor.live.ui.inputdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.ExtKt;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnKeyboardUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.adapter.LotsGridViewAdapter;
import com.calnotix.chatui.ui.OnSendTextMsgListener;
import com.calnotix.chatui.ui.fragment.ChatEmotionFragment;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.calnotix.chatui.widget.NoScrollViewPager;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;
import com.bellenor.live.room.dialog.allroom.HnSendAllRoomDialog;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;

import java.util.ArrayList;
import java.util.List;

public class HnInputTextDialog extends AppCompatDialogFragment {
    private static HnInputTextDialog dialog;
    private  String mRoomId="";
    /**
     * Each call makes a new dialog and stores it in the static field, replacing any earlier one.
     */
    public static HnInputTextDialog newInstance() {
        dialog = new HnInputTextDialog();
        return dialog;
    }

    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, which is why later callbacks null-check them.
     */
    @BindView(R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;
    @BindView(R.id.mRecyclerFast)
    RecyclerView mRecyclerFast;

    @BindView(R.id.mLlContent)
    RelativeLayout mLlContent;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mIvEmoji)
    ImageView mIvEmoji;
    @BindView(R.id.mTvSend)
    TextView mTvSend;
    @BindView(R.id.mLLInput)
    LinearLayout mLLInput;
    @BindView(R.id.mVpFunction)
    NoScrollViewPager mVpFunction;
    @BindView(R.id.mRlBottomContainer)
    RelativeLayout mRlBottomContainer;
    @BindView(R.id.llAllRoom)
    LinearLayout llAllRoom;
    @BindView(R.id.ivAllRoom)
    ImageView ivAllRoom;


    private CommRecyclerAdapter mAdapter;

    private Unbinder mUnbinder;
    private HnInputTextDetector mDetector;

    /**
     * Backs the quick-chat adapter. setFastChatData refills it in place, so the adapter keeps
     * reading the same list.
     */
    private List<TtEnterRoomMessageModel.DBean.FastChatBean> mData = new ArrayList<>();
    private HnOnInputTextSendListener mOnTextSendListener;
    private ChatEmotionFragment mEmotionFragment;
    /**
     * When true, typed and phrase text is prefixed with the current hint, and the flag is passed
     * to the listener. It is reset to false on dismiss.
     */
    private boolean isAtUser = false;

    public void setRoomId(String roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the title-less BottomDialog style
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_text, container);
        mUnbinder = ButterKnife.bind(this, view);
        mEmotionFragment = ChatEmotionFragment.newInstance(true);
        // The pager has exactly one page, and it is always the emotion fragment.
        mVpFunction.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mEmotionFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        mVpFunction.setCurrentItem(0);

        mDetector = HnInputTextDetector.with(getActivity())
                .setEmotionView(mRlBottomContainer)
                .bindToContent(mLlContent)
                .bindToListView(mRecyclerMsg)
                .bindToEditText(mEtContent)
                .bindToInputView(mLLInput)
                .bindToEmotionButton(mIvEmoji)
                .bindToSendButton(mTvSend)
                .setOnSendTextMsgListener(new OnSendTextMsgListener() {
                    @Override
                    public void onSendTextMsg(String content) {
                        sendTextMsg(content);

                    }
                })
                .build();

        // The shared click manager feeds picked emoji into mEtContent and forwards grid item
        // clicks to onClickLotsListener. onDestroyView detaches that listener again.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        globalOnItemClickManager.attachToEditText(mEtContent);
        globalOnItemClickManager.attachDialog(onClickLotsListener);

        mEmotionFragment.setOnSendEmotionListener(new ChatEmotionFragment.OnSendEmotionListener() {
            @Override
            public void onSendEmotionMsg(String title, String url) {
                // An empty emoji title is ignored, and the dialog stays open.
                if (TextUtils.isEmpty(title))
                    return;

                if (mOnTextSendListener != null) {
                    // The emoji title is sent as-is with isEmotion true. No hint prefix is added,
                    // unlike sendTextMsg.
                    mOnTextSendListener.onTextSend(title, true, isAtUser);
                }
                mEtContent.setText("");
                if (mRecyclerMsg != null) {
                    mRecyclerMsg.setVisibility(View.GONE);
                }
                dismissAllowingStateLoss();
            }
        });

        // This applies a hint stored by setHintText before the views existed.
        if (isAtUser) {
            mEtContent.setHint(mHintText);
        }
        setListener();

        initAdapter();
        setSoftKeyboard();

        scrollToPosition();
        // The all-room row appears only when a room id was set before the view was built.
        if (!TextUtils.isEmpty(mRoomId)) {
            showAllRoomView();
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    /**
     * Moves the quick-chat list from the parent bottom to just above the all-room row, so both
     * show. It then reveals the row and hooks its icon.
     */
    private void showAllRoomView() {
        if (ivAllRoom != null && llAllRoom != null && mRecyclerFast != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerFast.getLayoutParams();

            int id = R.id.llAllRoom;
            params.addRule(RelativeLayout.ABOVE, id);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRecyclerFast.setLayoutParams(params);

            llAllRoom.setVisibility(View.VISIBLE);
            ExtKt.onClick(ivAllRoom, 1000L, view -> {
                // Users without a bound phone go to the bind-phone hint screen, and this dialog
                // stays open. Otherwise it closes and the all-room dialog opens for the same room.
                if (getActivity() != null &&  !HnUserControl.getInstance().isHavePhone()){
                    HnBindPhoneHintActivity.luncher(getActivity(), "请先绑定手机号哦~");
                    return null;
                }
                dismissAllowingStateLoss();
                HnSendAllRoomDialog.newInstance(mRoomId).show(getFragmentManager(), "");
                return null;
            });
        }
    }

    private void sendTextMsg(String content) {
        try {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                if (isAtUser) {
                    content = mEtContent.getHint().toString() + " " + content;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(content, false, isAtUser);
                }
                mEtContent.setText("");
                if (mRecyclerMsg != null) {
                    mRecyclerMsg.setVisibility(View.GONE);
                }
                dismissAllowingStateLoss();

            } else {
                HnToastUtils.showToastShort("请输入发送内容");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while the activity is finishing. Otherwise the window fills the screen with
        // bottom gravity, so taps on the empty area land on mLlContent.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initAdapter() {
        mRecyclerFast.setLayoutManager(new HnLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against a bind for a position beyond the current list.
                if (position >= mData.size()) return;

                TtEnterRoomMessageModel.DBean.FastChatBean info = mData.get(position);
                holder.setTextViewText(R.id.mTvText, info.getFast_chat_content());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.adapter_room_input_text;
            }
        };
        mRecyclerFast.setAdapter(mAdapter);
        // Tapping a phrase sends it at once through sendTextMsg, so the at-user prefix and
        // dismissal apply to it too.
        mAdapter.setOnItemClickListener(position -> {
            if (position >= mData.size()) return;
            sendTextMsg(mData.get(position).getFast_chat_content());
        });
    }

    private void setListener() {
        // Tapping the background outside the input row closes the dialog.
        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerMsg != null) {
                    mRecyclerMsg.setVisibility(View.GONE);
                }
                dismissAllowingStateLoss();

            }
        });

        // Any earlier keyboard listener is detached first, so only one stays active.
        if (mKeyboardUtil != null) {
            mKeyboardUtil.setOnKeyboardChangeListener(null);
            mKeyboardUtil = null;
        }
        mKeyboardUtil = new HnKeyboardUtil(getActivity());
        mKeyboardUtil.setOnKeyboardChangeListener(new HnKeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // Small heights are not counted as a shown keyboard; fall back to a default height
                if (keyboardHeight < 550) {
                    // A reported height of 400 becomes 600 and leaves isShowKey false, so a later
                    // hide does not dismiss the dialog.
                    keyboardHeight = 600;
                } else {
                    // Only a height of 550 or more arms isShowKey, which onKeyboardHide requires
                    // before it dismisses.
                    isShowKey = true;
                }
                EmotionInputDetector.setSoftInputHeight(keyboardHeight);
            }

            @Override
            public void onKeyboardHide() {
                    // Keyboard hides are ignored while the fragment is being removed or is
                    // detached. They also do nothing when the keyboard went away because the emoji
                    // panel was opened.
                    if (!isRemoving() && !isDetached()) {
                        if (isShowKey&&!mDetector.isShowEmotion)  {
                            if (mRlBottomContainer != null) {
                                mRlBottomContainer.setVisibility(View.GONE);

                            }
                            // When the boolean preference DEVICE_NOT_REAL is true, the panel still
                            // hides but the dialog stays open.
                            if (!HnPrefUtils.getBoolean("DEVICE_NOT_REAL", false))
                                if (getDialog() != null && getDialog().isShowing()) {
                                    dismissAllowingStateLoss();
                                }

                        }
                    }

            }
        });

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME send action hides the keyboard and sends the current text. Returning
                // true consumes the event, and other actions fall through.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    HnSystemUtils.hideSoftInput(mEtContent);
                    sendTextMsg(mEtContent.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Created in setListener and released in onDismiss.
     */
    private HnKeyboardUtil mKeyboardUtil;
    private String mHintText = "";
    /**
     * Set by a keyboard height of at least 550, and cleared on dismiss.
     */
    private boolean isShowKey = false;

    /**
     * Stores the hint for onCreateView, and also applies it at once if the field is already bound.
     */
    public void setHintText(String hint, boolean isAtUser) {
        this.isAtUser = isAtUser;
        mHintText = hint;
        if (mEtContent != null) {
            mEtContent.setHint(hint);
        }
    }

    /**
     * A null list empties the phrases. Before initAdapter runs, only mData changes, and the
     * adapter picks it up when it is created.
     */
    public void setFastChatData(List<TtEnterRoomMessageModel.DBean.FastChatBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }



    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HnInputTextDialog setOnInputTextSendListener(HnOnInputTextSendListener listener) {
        mOnTextSendListener = listener;
        return this;
    }

    public void addMsgChatData(HnRoomPublicChatBean bean) {

    }

    public void addMsgChatData(List<HnRoomPublicChatBean> mList) {

    }

    public void setMsgChatData(List<HnRoomPublicChatBean> mList) {

    }

    private void scrollToPosition() {


    }

    /**
     * Runs from both onCreateView and show. In show the field may not be bound yet, and the null
     * check skips it. The layout listener removes itself after the first layout, so the keyboard
     * is requested once per registration.
     */
    private void setSoftKeyboard() {
        if (mEtContent != null) {
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            mEtContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    HnSystemUtils.showKeyBoard(mEtContent);
                    mEtContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            // Removing this fragment before showing keeps a repeated show from adding it twice.
            // The passed tag is ignored, and "roomInput" is always used.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, "roomInput");
            setSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the grid listener from the shared manager before the views are unbound.
        GlobalOnItemClickManagerUtils.getInstance(getActivity()).attachDialog(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the keyboard listener here stops later keyboard changes from reaching a
        // dismissed dialog.
        if (mKeyboardUtil != null) {
            mKeyboardUtil.setOnKeyboardChangeListener(null);
            mKeyboardUtil = null;
        }
        disMissDialogCancle();
    }


    /**
     * Resets the panel, emoji icon, keyboard and both flags, so the next showing starts in the
     * default state. The listener is told the draft is now empty.
     */
    private void disMissDialogCancle() {
        if (mRecyclerMsg != null) {
            mRecyclerMsg.setVisibility(View.GONE);
        }
        if (mRlBottomContainer != null) {
            mRlBottomContainer.setVisibility(View.GONE);
        }
        if (mIvEmoji != null) {
            mIvEmoji.setImageResource(R.drawable.btn_emoticon1);
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextMsg("");
        }
        HnSystemUtils.hideSoftInput(mEtContent);
        isShowKey = false;
        isAtUser = false;
    }

    /**
     * Only a click at least 1000 ms after the last accepted one goes through. For example, clicks
     * at 5000, 5600 and 6100 ms send at 5000 and 6100, since only accepted clicks update the time.
     * The position indexes LotsGridViewAdapter.items directly. A success dismisses unless the
     * fragment is detached, and a failure only shows a toast.
     */
    private GlobalOnItemClickManagerUtils.OnClickLotsListener onClickLotsListener = new GlobalOnItemClickManagerUtils.OnClickLotsListener() {
        private long lastClickTime;

        @Override
        public void onClick(int position) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 1000) {
                return;
            }
            lastClickTime = currentTime;
            LotsGridViewAdapter.LotsItem lotsItem = LotsGridViewAdapter.items[position];
            HnHashMap httpParams = new HnHashMap();
            httpParams.put("game_type", lotsItem.getType());
            httpParams.put("number", lotsItem.getSubType());
            httpParams.put("room_id", mRoomId);
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/games/expression/start"))
                    .params(httpParams)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel response, String msg) {
                            if (!isDetached()) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onRequestFailure(int code, String message) {
                            HnToastUtils.showToastShort("发送失败，请稍后再试");
                        }
                    });
        }
    };
}
