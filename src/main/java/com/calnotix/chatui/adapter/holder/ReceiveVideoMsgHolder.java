/*
 * Binds a received video message into a chat row: the date, the avatar, an optional avatar frame
 * and a preview image whose source depends on the read type. A message with read type "destroy"
 * shows a fixed icon, and a read-once message shows a blurred cover or placeholder. Any other
 * message shows its cover URL or, when there is no cover, a thumbnail made from the video file on
 * an RxJava io thread. mBoundData records the message of the latest bind, so a thumbnail that
 * finishes after the row was reused for another message is dropped.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnFileUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ReceiveVideoMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;//头像挂件
    private TextView mTvNick;
    private FrescoImageView mIvMsgContent;
    private ImageView mIvVip;
    /**
     * Message passed to the latest setData call, compared by identity in the thumbnail callback.
     */
    private IMessage mBoundData;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_video_msg, parent, false);
        return new ReceiveVideoMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    private ReceiveVideoMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        // The base binding runs first, then this holder's own views.
        super.setData(data, isShowDate);
        mBoundData = data;
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());
        if (data.getImMessage().getFromUser() != null && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // Read type "destroy" shows only the fixed icon, and no cover or file is loaded.
        if ("destroy".equals(data.getReadType())) {
            FrescoExtKt.setControllerDefRes(mIvMsgContent, R.drawable.icon_msg_destory);
        } else if ("once".equals(data.getReadType())) {
            // Read-once videos always show blurred, with the bundled placeholder used when there
            // is no cover URL.
            if (TextUtils.isEmpty(data.getImMessage().getFile().getVideoCoverUrl())) {
                FrescoExtKt.setControllerBlurRes(mIvMsgContent, R.drawable.icon_def_place_one, 8, 100);
            } else {
                FrescoExtKt.setControllerBlur(mIvMsgContent, data.getImMessage().getFile().getVideoCoverUrl(), 8, 100);
            }
        } else {
            if (TextUtils.isEmpty(data.getImMessage().getFile().getVideoCoverUrl())) {
                // With neither a cover nor a file URL, the preview is left as it was.
                if (!TextUtils.isEmpty(data.getFileUrl())) {
                    Observable.just(data.getFileUrl())
                            .map(new Function<String, Object>() {
                                @Override
                                public Object apply(String s) throws Exception {
                                    // Returns the thumbnail bitmap when one can be made from the
                                    // file, else the file URL string, which the subscriber treats
                                    // as the failure marker. It runs on the io scheduler set by
                                    // subscribeOn, off the main thread.
                                    if (HnFileUtils.createVideoThumbnail(s, 80, 80) == null) {
                                        return data.getFileUrl();
                                    } else {
                                        return HnFileUtils.createVideoThumbnail(s, 80, 80);
                                    }
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread()) //指定主线程
                            .subscribeOn(Schedulers.io())//指定io线程
                            .subscribe(new Consumer<Object>() {
                                       @Override
                                       public void accept(Object bitmap) throws Exception {
                                           // The bitmap is set on the main thread only if the row
                                           // still shows this same message object and the result
                                           // is not the URL marker, so a string result never
                                           // reaches the cast.
                                           if (bitmap != null && mIvMsgContent != null && mBoundData == data && !data.getFileUrl().equals(bitmap)) {
                                               mIvMsgContent.setImageBitmap((Bitmap) bitmap);
                                           }
                                       }
                                   }
                            );
                }
            } else {
                FrescoExtKt.setControllerDefUrl(mIvMsgContent, data.getImMessage().getFile().getVideoCoverUrl());
            }
        }
        // A non-positive time falls back to the current time in whole seconds, e.g. 5,000 ms gives
        // "5".
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(data.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }
    }

}
