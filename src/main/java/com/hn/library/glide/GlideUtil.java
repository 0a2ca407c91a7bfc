/*
 * Builds the binary chunk that NinePatchDrawable needs to stretch a plain bitmap, as a fixed-size
 * record in native byte order.
 */
package com.hn.library.glide;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Glide 加载图片相关工具
 */
public class GlideUtil {

    /**
     * 为一张普通图片生成 .9 图的 chunk, 让它可以作为可拉伸的气泡背景
     * <p>
     * The middle third of the width and of the height stretch; the corners keep their size. The
     * chunk has no padding (padding comes from the Rect given to NinePatchDrawable) and marks every
     * region as "no colour". Use it as new NinePatchDrawable(bitmap, chunk, new Rect(), null).
     */
    public static byte[] createNinePic(int width, int height) {
        int left = width / 3;
        // Math.max keeps each stretch band at least one pixel wide: a width of 90 gives 30..60, a
        // width of 2 gives 0..2, and a width of 1 gives 0..1.
        int right = Math.max(left + 1, width - width / 3);
        int top = height / 3;
        int bottom = Math.max(top + 1, height - height / 3);

        final int noColor = 0x00000001;
        // 84 bytes in all: 4 single bytes, 7 ints of offsets and padding, 4 div ints and 9 colour
        // ints.
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        // wasDeserialized, numXDivs, numYDivs, numColors
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x09);
        // xDivs and yDivs offsets (filled in when the chunk is read)
        buffer.putInt(0);
        buffer.putInt(0);
        // padding left, right, top, bottom
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        // colors offset
        buffer.putInt(0);
        // x stretch region
        buffer.putInt(left);
        buffer.putInt(right);
        // y stretch region
        buffer.putInt(top);
        buffer.putInt(bottom);
        // Two x divs and two y divs make 3 x 3 = 9 regions, one colour entry each, which matches
        // the count written above.
        for (int i = 0; i < 9; i++) {
            buffer.putInt(noColor);
        }
        return buffer.array();
    }
}
