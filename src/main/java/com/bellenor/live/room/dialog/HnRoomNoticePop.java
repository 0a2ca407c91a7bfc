/*
 * Shows a title-and-body notice in a 256 dp wide popup anchored 8 dp below a given view. showUp
 * fills the texts and shows the popup, and can schedule a 6-second auto-dismiss that any touch on
 * the scroll area cancels through the shared onTouch flag. It also starts a looping animation when
 * the body runs past six lines; scrolling to the bottom stops it. Every dismissal is forwarded to
 * the listener's dismissLis.
 */
package com.bellenor.live.room.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.group.ScrollBottomScrollView;
import com.bellenor.live.R;

public class HnRoomNoticePop extends PopupWindow implements ScrollBottomScrollView.OnScrollBottomListener{

    private Context mContext;
    private View parentView;
    private TextView mTvNoticeTitle;
    private TextView mTvNoticeContent;
    private ScrollBottomScrollView mScrollView;
    private ImageView mIvAnim;
    /**
     * Set by a touch on the scroll view, or up front by showUp when auto-dismiss is off. The
     * delayed task dismisses only while this is false. This class never sets it back to false.
     */
    private boolean onTouch = false;


    public HnRoomNoticePop(Context context) {
        super(context);
        mContext = context;
        initView(context);
        setPopConfig();
    }

    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.dialog_room_notice, null);
        mTvNoticeTitle = parentView.findViewById(R.id.mTvNoticeTitle);
        mTvNoticeContent = parentView.findViewById(R.id.mTvNoticeContent);
        mScrollView = parentView.findViewById(R.id.mScrollView);
        mIvAnim = parentView.findViewById(R.id.mIvAnim);
        setContentView(parentView);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // once the user touches the content, it is no longer auto-dismissed
                onTouch = true;
                return false;
            }
        });
        // The scroll view calls srollToBottom on this popup when its content reaches the end.
        mScrollView.registerOnScrollViewScrollToBottom(this);
    }

    /**
     * If either TextView is null, that text is simply skipped.
     */
    public void setContent(String title, String content) {
        if (mTvNoticeContent != null) mTvNoticeContent.setText(content);
        if (mTvNoticeTitle != null) mTvNoticeTitle.setText(title);
    }

    private void setPopConfig() {
        this.setWidth(HnDimenUtil.dp2px(mContext, 256));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a non-null background, lets a tap
        // outside the popup or the back key dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener( new poponDismissListener());
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showUp(View parent, String title, String content,final boolean isTouch) {
        setContent(title, content);
        int y = HnDimenUtil.dp2px(HnUiUtils.getContext(), 8);
        showAsDropDown(parent,0, y);
        // isTouch false marks the popup as already touched, so it stays open until dismissed some
        // other way.
        if (!isTouch) {
            onTouch = true;
        }
        if (isTouch && parentView != null) {
            // After 6000 ms the popup closes only if it is still showing and nobody touched the
            // content. Any exception in that check is swallowed.
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (parentView != null && mContext != null) {
                            if (isShowing() && !onTouch) {
                                dismiss();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, 6000);
        }
        // If the content spans more than six lines, the shark_y animation repeats indefinitely on
        // mIvAnim until srollToBottom clears it.
        if (null != mTvNoticeContent && mTvNoticeContent.getLineCount() > 6 && mIvAnim != null && mContext != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.shark_y);
            operatingAnim.setRepeatCount(Animation.INFINITE);
            mIvAnim.startAnimation(operatingAnim);
        }
    }


    class poponDismissListener implements  PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            if (listener != null) {
                listener.dismissLis();
            }
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public interface OnItemClickListener {
        void itemClick(String title, String content);
        void dismissLis();
    }

    @Override
    public void srollToBottom() {
        if (mIvAnim != null) {
            mIvAnim.clearAnimation();
        }
    }
}
