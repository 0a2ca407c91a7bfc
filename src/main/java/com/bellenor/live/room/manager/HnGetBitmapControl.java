/*
 * Loads the gift logo of each item in the list into a 36dp Bitmap with Glide, one item at a time,
 * and hands the caller a map from logo string to Bitmap. Each item becomes an inner Observable
 * that emits the item's index once its image is handled. concatMap runs these one after another in
 * list order. The subscriber reports success when the last index arrives. The map is the only
 * shared state, filled by Glide callbacks on the main thread. An empty list emits nothing, so
 * neither callback fires.
 */
package com.bellenor.live.room.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.bean.HnGiftScrawlSendBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class HnGetBitmapControl {

    /**
     * Receives the result of putImgs: the logo-to-Bitmap map on success, or the failure message.
     */
    public interface UploadCallback {

        void onSuccess(HashMap<String, Bitmap> bitmaps);

        void onError(String msg);

    }


    /**
     * 依次加载礼物图片为 Bitmap，相邻重复的图片跳过，全部完成后回调
     */
    public static void putImgs(final Context context , final List<HnGiftScrawlSendBean>  images, final UploadCallback qiNiuCallback) {

        // Keyed by logo string, so items sharing a logo share one Bitmap entry.
        final HashMap<String,Bitmap>  mBitmapData = new HashMap<>();

        try {

            // concatMap subscribes to the next inner Observable only after the previous one
            // completes, so at most one Glide load runs at a time.
            Observable.fromIterable(images).concatMap(new Function<HnGiftScrawlSendBean, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(final HnGiftScrawlSendBean sendBean) {

                    return Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(final ObservableEmitter<Integer> emitter) {
                            // Without a context nothing is loaded, but the index is still emitted
                            // so the chain moves on and the last index can still trigger
                            // onSuccess.
                            if (context==null){
                                emitter.onNext(images.indexOf(sendBean));
                                emitter.onComplete();
                            }else if (images.indexOf(sendBean)!=0&&sendBean.getModel().getGift_logo().equals(images.get(images.indexOf(sendBean)-1).getModel().getGift_logo())){
                                emitter.onNext(images.indexOf(sendBean));
                                emitter.onComplete();
                            }else {
                                // Glide's into must run on the main thread, which the subscribeOn
                                // below ensures.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(NetConstant.setImageUriMid(sendBean.getModel().getGift_logo()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .centerCrop()
                                        .override(HnDimenUtil.dp2px(HnUiUtils.getContext(),36),HnDimenUtil.dp2px(HnUiUtils.getContext(),36)).into(new SimpleTarget<Bitmap>(HnDimenUtil.dp2px(HnUiUtils.getContext(),36),HnDimenUtil.dp2px(HnUiUtils.getContext(),36)) {

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // For logos [a, b, a], a is loaded twice, but the first
                                        // Bitmap stays in the map.
                                        if(!mBitmapData.containsKey(sendBean.getModel().getGift_logo())){
                                            mBitmapData.put(sendBean.getModel().getGift_logo(), resource);
                                        }
                                        emitter.onNext(images.indexOf(sendBean));
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // An error ends the whole chain: later items are not
                                        // loaded and onSuccess is not called.
                                        emitter.onError(new Exception("gift image load failed"));
                                    }
                                });
                            }
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    // With three items, success fires on index 2.
                    if (integer == images.size()-1) {
                        //最后一张处理完毕
                        qiNiuCallback.onSuccess(mBitmapData);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    qiNiuCallback.onError(throwable.getMessage());
                }
            });
        }catch (Exception e){
            // Only catches exceptions thrown while building and subscribing; asynchronous failures
            // arrive through the error consumer above.
            qiNiuCallback.onError(e.getMessage());
        }
    }

}
