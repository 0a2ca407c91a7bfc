/*
 * Builds a new Fresco ImagePipelineConfig on every call, with fixed limits: a trim hook that
 * empties the memory caches, decoded and encoded memory cache sizes, RGB_565 decoding with
 * downsampling, and a disk cache in image/tianTongImgCache under the app's external files
 * directory. The disk cache is capped at 500 MB, at 300 MB on low disk space and at 100 MB on very
 * low. Unlike FrescoConfig it keeps no static copy, so each call returns a fresh instance.
 */
package com.hn.library.fresco;

import android.content.Context;
import android.graphics.Bitmap;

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
import com.hn.library.utils.HnUiUtils;

import java.io.File;

public class FrescoInit {
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return configureCaches(context);
    }

    /**
     * The numbered steps build the parts in order, and only the final builder call combines them.
     * Fresco calls the suppliers, and each get() returns a new params object with the same fixed
     * sizes.
     */
    private static ImagePipelineConfig configureCaches(Context context) {
        //获取应用的最大可用内存（Byte）
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 7;
        int mSmallCacheSize = maxMemory / 10;
        //1.注册内存回收监听，内存紧张时清理内存缓存
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                // Compares ratios rather than enum values, so any trim type with one of these
                // three ratios clears the caches.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio()
                        == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio()
                        == suggestedTrimRatio
                ) {
                    // Only the memory caches are cleared, so images can come back from the disk
                    // cache without a network fetch.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.clearMemoryCaches();
                }
            }
        });
        //2.修改内存图片缓存数量，空间策略
        //解码后内存配置
        Supplier mSupplierMemoryCacheParams = new Supplier() {
            @Override
            public MemoryCacheParams get() {
                // The decoded cache holds 60 MB over at most 200 bitmaps, plus a 20 MB eviction
                // queue, with at most 2 MB per bitmap. In RGB_565 a 1000×1000 image needs
                // 2,000,000 bytes, under 2,097,152, so it is cached; a 1100×1000 image needs
                // 2,200,000 bytes and is not.
                return new MemoryCacheParams(
                        60 * ByteConstants.MB,  //最大缓存大小 bytes
                        200, //最大图片数量
                        20 * ByteConstants.MB, //回收队列最大大小
                        200, //回收队列最大图片数量
                        2 * ByteConstants.MB //一个最大的图片大小
                );
            }

        };
        //未解码前内存配置
        Supplier mSupplierEncodedMemoryCacheParams = new Supplier() {
            @Override
            public MemoryCacheParams get() {
                // The encoded cache and its eviction queue each hold 15 MB over at most 200
                // entries, and compressed images above 1 MB are not kept.
                return new MemoryCacheParams(
                        15 * ByteConstants.MB,
                        200,
                        15 * ByteConstants.MB,
                        200,
                        1 * ByteConstants.MB
                );
            }

        };
        //3.磁盘缓存配置
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(HnUiUtils.getContext().getExternalFilesDir(null) + "/image/"))//缓存图片基路径
                .setBaseDirectoryName("tianTongImgCache")//文件夹名
                .setMaxCacheSize(500 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(300 * ByteConstants.MB)//磁盘空间不足时缓存的最大值
                .setMaxCacheSizeOnVeryLowDiskSpace(100 * ByteConstants.MB)//磁盘空间极低时缓存的最大值
                .build();
        //4.创建图片管道的配置
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)//设置内存缓存的大小
                .setEncodedMemoryCacheParamsSupplier(mSupplierEncodedMemoryCacheParams)
                //设置未解码内存缓存的大小
                .setDiskCacheEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build();

    }
}
