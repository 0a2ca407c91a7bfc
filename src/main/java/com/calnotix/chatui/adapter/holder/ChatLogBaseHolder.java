/*
 * Common base for chat message row holders: it stores the row callbacks passed at construction and
 * forwards clicks and long clicks to them with the holder's adapter position. Subclasses register
 * this holder as click or long-click listener on their own views, and onClick picks the callback
 * from the clicked view's id. A view only reaches a callback if its id appears in one of the id
 * lists in onClick. setData does nothing here and is overridden by subclasses to bind a message.
 */
package com.calnotix.chatui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 类的功能描述：base view holder
 */

public abstract class ChatLogBaseHolder extends RecyclerView.ViewHolder implements
    View.OnClickListener,View.OnLongClickListener{
  /**
   * Each listener may be null; every dispatch checks for null first, so a holder built with nulls
   * just ignores those taps.
   */
  private OnAvatarClickListener mOnAvatarClickListener;
  private OnMsgClickListener mOnMsgClickListener;
  private OnMsgLongClickListener mOnMsgLongClickListener;
  private OnMsgFailedClickListener mOnMsgFailedClickListener;
  /**
   * Each relationship listener is set only by the six-argument constructor taking its type and
   * stays null otherwise.
   */
  private OnRelationShipListener onRelationShipListener;
  private OnRelationShipSplitListener onRelationShipSplitListener;

  public ChatLogBaseHolder(View itemView,
                           OnAvatarClickListener onAvatarClickListener,
                           OnMsgClickListener onMsgClickListener,
                           OnMsgLongClickListener onMsgLongClickListener){
      // Delegates with no failed-message listener, so taps on iv_failed do nothing for holders
      // built this way.
      this(itemView,onAvatarClickListener,onMsgClickListener,onMsgLongClickListener,null);
  }

  public ChatLogBaseHolder(View itemView,
                           OnAvatarClickListener onAvatarClickListener,
                           OnMsgClickListener onMsgClickListener,
                           OnMsgLongClickListener onMsgLongClickListener,OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView);
        mOnAvatarClickListener = onAvatarClickListener;
        mOnMsgClickListener = onMsgClickListener;
        mOnMsgLongClickListener = onMsgLongClickListener;
        mOnMsgFailedClickListener = msgFailedClickListener;
  }


    /**
     * Same as the five-argument form, plus a relationship listener kept in its own field.
     */
    public ChatLogBaseHolder(View itemView,
                             OnAvatarClickListener onAvatarClickListener,
                             OnMsgClickListener onMsgClickListener,
                             OnMsgLongClickListener onMsgLongClickListener,
                             OnMsgFailedClickListener msgFailedClickListener,
                             OnRelationShipListener onRelationShipListener ) {
        super(itemView);
        mOnAvatarClickListener = onAvatarClickListener;
        mOnMsgClickListener = onMsgClickListener;
        mOnMsgLongClickListener = onMsgLongClickListener;
        mOnMsgFailedClickListener = msgFailedClickListener;
        this.onRelationShipListener=onRelationShipListener;
    }


    /**
     * Same as the five-argument form, plus a split relationship listener kept in its own field.
     */
    public ChatLogBaseHolder(View itemView,
                             OnAvatarClickListener onAvatarClickListener,
                             OnMsgClickListener onMsgClickListener,
                             OnMsgLongClickListener onMsgLongClickListener,
                             OnMsgFailedClickListener msgFailedClickListener,
                             OnRelationShipSplitListener onRelationShipSplitListener) {
        super(itemView);
        mOnAvatarClickListener = onAvatarClickListener;
        mOnMsgClickListener = onMsgClickListener;
        mOnMsgLongClickListener = onMsgLongClickListener;
        mOnMsgFailedClickListener = msgFailedClickListener;
        this.onRelationShipSplitListener=onRelationShipSplitListener;
    }

    /**
     * Empty default so callers can bind any holder through the base type; subclasses supply the
     * real binding.
     */
    public void setData(IMessage msgBean,boolean showDate){

    }
    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one holder instance can serve as the listener for several of
        // its views.
        int id = v.getId();
        if (id == R.id.iv_avatar) {
                  if (mOnAvatarClickListener != null) {
                    // getAdapterPosition gives the row's current place in the adapter, which can
                    // differ from the bind-time position after inserts or removals, and is
                    // RecyclerView.NO_POSITION (-1) while the row is not laid out.
                    mOnAvatarClickListener.onAvatarClickListener(getAdapterPosition());
                  }
        } else if (id == R.id.tv_msg_content
                || id == R.id.rl_msg_content
                || id == R.id.iv_msg_content
                || id == R.id.mTvNoticeMsg
                || id == R.id.mIvAccept
                || id == R.id.mTvGo) {
                // All six content ids share the message-click callback, which also gets the holder
                // so the listener can reach its views; ids outside every list fall through with no
                // effect.
                if (mOnMsgClickListener != null) {
                    mOnMsgClickListener.onMsgClickListener(this,getAdapterPosition());
                }
        } else if (id == R.id.iv_failed) {
                if (mOnMsgFailedClickListener != null) {
                    mOnMsgFailedClickListener.onMsgFailedClick(getAdapterPosition());
                }
        }
    }

    @Override
    public boolean onLongClick(View v) {
      if (mOnMsgLongClickListener != null) {
        mOnMsgLongClickListener.onMsgLongClickListener(this,getAdapterPosition());
      }
      // Returns true even with no listener, marking the long press as consumed so no click follows
      // it.
      return true;
    }
}
