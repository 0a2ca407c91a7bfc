/*
 * Subclasses Fresco's ImageDecodeOptionsBuilder without adding or changing any member.
 */
package com.hn.library.fresco;

import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;

public class FrescoImageDecodeOptionsBuilder extends ImageDecodeOptionsBuilder {
}
