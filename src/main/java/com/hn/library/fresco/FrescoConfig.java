/*
 * Sets up image loading in two ways: a Fresco ImagePipelineConfig built once on demand, and static
 * Glide helpers that load into an ImageView. getImagePipelineConfig builds the pipeline config
 * through configureCaches and keeps it in a static field, so the first caller fixes the memory,
 * encoded-memory and disk cache limits. Most Glide helpers follow one pattern: return if the
 * context or view is null, rewrite the URL through NetConstant, apply RequestOptions, and load
 * with HnUiUtils.getContext() rather than the passed context. showGifOnce also reads frame delays
 * from Glide internals to report when one playback ends.
 */
package com.hn.library.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.hn.library.R;
import com.hn.library.config.NetConstant;
import com.hn.library.glide.GlideCircleTransform;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FrescoConfig {
  /**
   * Heap limit in bytes from the runtime, narrowed to int. The bitmap memory cache gets one eighth
   * of it, so a 256 MB heap (268,435,456 bytes) gives 33,554,432 bytes, which is 32 MB.
   */
  private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
  public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE/8;
  private static final String IMAGE_PIPELINE_CACHE_DIR = "TTImageCache";

  /**
   * Null until the first getImagePipelineConfig call, then holds the config built by that call.
   */
  private static ImagePipelineConfig sImagePipelineConfig;

  /**
   * Returns the stored config and builds it only on first use, so the context passed to any later
   * call is ignored.
   */
  public static ImagePipelineConfig getImagePipelineConfig(Context context) {
    if (sImagePipelineConfig == null) {
      sImagePipelineConfig = configureCaches(context);
    }

    return sImagePipelineConfig;
  }


  /**
   * Combines four parts: a trim hook that empties caches, suppliers for the decoded and encoded
   * memory cache limits, a size-capped disk cache, and RGB_565 decoding with downsampling.
   */
  private static ImagePipelineConfig configureCaches(Context context) {
    MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
    memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
      @Override
      public void trim(MemoryTrimType trimType) {
        final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
        // Compares suggested trim ratios rather than the enum values, so any trim type whose ratio
        // equals one of these three also triggers the clear.
        if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio()
                == suggestedTrimRatio
                || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio()
                == suggestedTrimRatio
        ) {
          // A matching trim empties both the memory and disk caches, so every image has to be
          // loaded again from its source afterwards.
          ImagePipeline imagePipeline = Fresco.getImagePipeline();
          imagePipeline.clearMemoryCaches();
          imagePipeline.clearDiskCaches();
          imagePipeline.clearCaches();
        }
      }
    });
    //解码后内存配置
    Supplier mSupplierMemoryCacheParams = new Supplier() {
      @Override
      public MemoryCacheParams get() {
        // The decoded bitmap cache is limited only by bytes, because the entry counts and the
        // single-entry limit are Integer.MAX_VALUE. The eviction queue may hold up to another
        // MAX_MEMORY_CACHE_SIZE bytes.
        return new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,  //最大缓存大小 bytes
                Integer.MAX_VALUE, //最大图片数量
                MAX_MEMORY_CACHE_SIZE, //回收队列最大大小
                Integer.MAX_VALUE, //回收队列最大图片数量
                Integer.MAX_VALUE //一个最大的图片大小
        );
      }

    };
    //未解码前内存配置
    Supplier mSupplierEncodedMemoryCacheParams = new Supplier() {
      @Override
      public MemoryCacheParams get() {
        // The encoded cache and its eviction queue each hold 10 MB over at most 200 entries, and
        // no single compressed image larger than 3 MB is kept.
        return new MemoryCacheParams(
                10 * ByteConstants.MB,
                200,
                10 * ByteConstants.MB,
                200,
                3 * ByteConstants.MB
        );
      }

    };
    //磁盘缓存配置
    DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())//缓存图片基路径
            .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)//文件夹名
            .setMaxCacheSize(300 * ByteConstants.MB)
            .setMaxCacheSizeOnLowDiskSpace(50 * ByteConstants.MB)//磁盘空间不足时缓存最大值
            .setMaxCacheSizeOnVeryLowDiskSpace(30 * ByteConstants.MB)//磁盘空间极低时缓存最大值
            .build();
    // The disk cache sits in TTImageCache under the external storage root, capped at 300 MB, at 50
    // MB on low disk space and at 30 MB on very low. RGB_565 stores 2 bytes per pixel instead of 4
    // and has no alpha, so a 1000×1000 bitmap takes 2,000,000 bytes rather than 4,000,000.
    return ImagePipelineConfig.newBuilder(context)
            .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
            .setEncodedMemoryCacheParamsSupplier(mSupplierEncodedMemoryCacheParams)
            .setMainDiskCacheConfig(diskCacheConfig)
            .setDownsampleEnabled(true)
            .setResizeAndRotateEnabledForNetwork(true)
            .setBitmapsConfig(Bitmap.Config.RGB_565)
            .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
            .build();
  }

  /**
   * The same drawable serves as placeholder and error image. The result is center-cropped and then
   * made circular by GlideCircleTransform.
   */
  private static RequestOptions getDefaultOptions(){
    return new RequestOptions()
            .placeholder(R.drawable.icon_def_head_max)
            .error(R.drawable.icon_def_head_max)
            .centerCrop()
            .transform(new GlideCircleTransform(HnUiUtils.getContext()));
  }


  /**
   * Loads the min-size variant of url with the default circular options; the context argument is
   * only null-checked. An exception thrown while starting the request is printed and otherwise
   * ignored.
   */
  public static void getGlideGifController(Context context, ImageView root, String url) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(NetConstant.setImageUriMin(url))
              .apply(getDefaultOptions())
              .into(root);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }




  /**
   * Loads the mid-size variant of url center-cropped, with no placeholder, no error image and no
   * rounding.
   */
  public static void getGlideGifNoRoundControllerMid(Context context, ImageView root, String url) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(NetConstant.setImageUriMid(url))
              .apply(new RequestOptions().centerCrop())
              .into(root);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Rounded corners use roundRadius in dp, converted with HnDimenUtil.dp2px against the passed
   * context, with a margin of 0. The catch block is empty, so exceptions leave no trace.
   */
  public static void getGlideGifControllerMin(Context context, ImageView root, String url,int roundRadius) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(NetConstant.setImageUriMin(url))
              .apply(new RequestOptions()
                      .placeholder(R.drawable.icon_def_head_max)
                      .error(R.drawable.icon_def_head_max)
                      .centerCrop()
                      .transform(new RoundedCornersTransformation(HnDimenUtil.dp2px(context,roundRadius), 0)))
              .into(root);
    } catch (Exception e) {

    }
  }

  /**
   * Like the default circular load, but requests a fixed 48×48 pixel size so the decoded bitmap
   * stays small whatever the source size.
   */
  public static void getGlideSmallGifControllerMostMin(final Context context, final ImageView root,final String url) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(NetConstant.setImageUriMin(url))
              .apply(new RequestOptions()
                      .placeholder(R.drawable.icon_def_head_max)
                      .error(R.drawable.icon_def_head_max)
                      .override(48,48)
                      .centerCrop()
                      .transform(new GlideCircleTransform(HnUiUtils.getContext())))
              .into(root);

    } catch (Exception e) {

    }
  }


  /**
   * Overload for a drawable resource id. It uses rounded corners of roundRadius dp, a different
   * placeholder drawable, and writes only the transformed resource to Glide's disk cache.
   */
  public static void getGlideGifController(Context context, ImageView root, int resId,int roundRadius) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(resId)
              .apply(new RequestOptions()
                      .placeholder(R.drawable.icon_def_place_one)
                      .error(R.drawable.icon_def_place_one)
                      .centerCrop()
                      .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                      .transform(new RoundedCornersTransformation(HnDimenUtil.dp2px(context,roundRadius), 0)))
              .into(root);
    } catch (Exception e) {

    }
  }


  /**
   * Loads a resource id untransformed, with the RESOURCE disk strategy from
   * getGlideDiskCacheOption.
   */
  public static void getGlideGif(Context context, ImageView root, int resId) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(resId)
              .apply(getGlideDiskCacheOption())
              .into(root);
    } catch (Exception e) {

    }
  }

  /**
   * RESOURCE keeps the decoded, transformed result on disk but not the source data, so a repeat
   * load at the same size skips decoding.
   */
  private static RequestOptions getGlideDiskCacheOption(){
    return new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
  }


  /**
   * Plays a GIF once, then calls onStop about 500 ms after the summed frame delays. If the load
   * fails asynchronously, onStop is posted when the failure is reported.
   */
  public static void showGifOnce(FrescoImageView imageView, String url, final FrescoGifListener listener){
    // A null view returns at once, without calling the listener.
    if (imageView==null){
      return;
    }
    try {
      // The view is made visible before the load so the GIF shows as soon as Glide sets it. The
      // request decodes a GifDrawable from the mid-size URL at 160×160 pixels.
      imageView.setVisibility(View.VISIBLE);
      Glide.with(HnUiUtils.getContext())
              .asGif()
              .load(NetConstant.setImageUriMid(url))
              .apply(getGlideDiskCacheOption())
              .override(160, 160)
              .listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                  // Returning false lets Glide apply its normal failure handling. The listener is
                  // notified once this callback has returned, so it may start the next load.
                  if (listener != null) {
                    imageView.post(new Runnable() {
                      @Override
                      public void run() {
                        listener.onStop();
                      }
                    });
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                  try {
                    // 通过反射取出 GifDecoder，累加每帧时长得到播放一遍的总时长
                    Field gifStateField = GifDrawable.class.getDeclaredField("state");
                    gifStateField.setAccessible(true);

                    Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    Field gifFrameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                    gifFrameLoaderField.setAccessible(true);

                    Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                    gifDecoderField.setAccessible(true);

                    Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    // Walks GifDrawable.state, then GifState.frameLoader, then
                    // GifFrameLoader.gifDecoder. Each of these is private, hence the setAccessible
                    // calls. A missing field or class ends in the catch below, which only prints
                    // the trace.
                    Object gifDecoder = gifDecoderField.get(gifFrameLoaderField.get(gifStateField.get(resource)));
                    Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                    getDelayMethod.setAccessible(true);

                    // Playback is limited to one loop, so the summed duration below matches what
                    // is actually shown.
                    resource.setLoopCount(1);
                    int delay = 0;
                    // Adds the per-frame delays in milliseconds. For example, 12 frames of 80 ms
                    // give 960, and with the 500 ms margin onStop is posted 1460 ms later.
                    for (int i = 0; i < resource.getFrameCount(); i++) {
                      delay += (int) getDelayMethod.invoke(gifDecoder, i);
                    }
                    // Posting through the view runs onStop on the main thread.
                    imageView.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        if (listener != null) {
                          listener.onStop();
                        }
                      }
                    }, delay + 500);
                  } catch (NoSuchFieldException | InvocationTargetException | NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
                    e.printStackTrace();
                  }
                  // Returning false lets Glide still put the drawable on the view.
                  return false;
                }
              })
              .into(imageView);

    } catch (Throwable e) {
      // A failure thrown while building or starting the request calls onStop directly, on the
      // calling thread.
      if (listener!=null){
        listener.onStop();
      }
    }
  }



  /**
   * Same as the mid-size no-round loader but with the min-size URL.
   */
  public static void getGlideGifNoRoundControllerMin(Context context, ImageView root, String url) {
    try {
      if (context == null||root==null) {
        return;
      }
      Glide.with(HnUiUtils.getContext())
              .load(NetConstant.setImageUriMin(url))
              .apply(new RequestOptions().centerCrop())
              .into(root);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
