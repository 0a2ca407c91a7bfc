/*
 * Plays an animated image from a mid-size URL in a FrescoImageView, set up through chained setters
 * that return the same instance. showGif either installs an auto-playing Fresco controller that
 * decodes at 200 dp square, or, when the view is null or the URL is empty, tells the listener to
 * stop at once.
 */
package com.hn.library.fresco;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnDimenUtil;

public class FrescoGifController {

	/**
	 * Optional. After removeListener clears it, the empty-input path in showGif reports nothing.
	 */
	private GifListener listener;
	private int loopCount = -1;
	private int currentCount = 0;
	private boolean visibleShowAgain = false;
	/**
	 * Becomes true once a final image arrives with an Animatable, and nothing in the shown code
	 * resets it.
	 */
	private boolean hasShow = false;
    
    public FrescoGifController setListener(GifListener listener){
    	this.listener = listener;
    	return this;
    	
    }
    public void removeListener(){
    	this.listener = null;
    }
    
    public FrescoGifController setLoopCount(int count){
    	loopCount = count;
    	return this;
    }
    
    public FrescoGifController setVisibleShowAgain(boolean visibleShowAgain){
    	this.visibleShowAgain = visibleShowAgain;
    	return this;
    }

    public void showGif(FrescoImageView frescoGif, String url){
    	if(frescoGif != null && !TextUtils.isEmpty(url)){
    		// ResizeOptions converts 200 dp to pixels for both sides, so Fresco can decode a
    		// bitmap smaller than the source.
    		DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
    				.setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(url))
							.setResizeOptions(new ResizeOptions(HnDimenUtil.dp2px(HnBaseApplication.getContext(),200.0F),HnDimenUtil.dp2px(HnBaseApplication.getContext(),200.0F)))
							.build())
    				.setControllerListener(new BaseControllerListener<Object>(){
    					@Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                                if (animatable != null) {
                                	if(!hasShow || visibleShowAgain){
                                	}
                                    hasShow = true;
                                }
                        }
					
				})     
                .setAutoPlayAnimations(true)  //自动播放动画
                .build();
    		frescoGif.setController(mDraweeController);
    	}else{
    		
    		if(listener != null){
    			listener.onStop();
    		}
    	}
    }
    
    /**
     * onStop also signals that nothing will be shown.
     */
    public static abstract class GifListener{
    	public abstract void onStart();
    	
    	public abstract void onStop();
    }
}
