// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

/** Per-layer replacements for an animation: images, texts, hidden layers, by layer key. */
public class SVGADynamicEntity {
    final Map<String, Boolean> dynamicHidden = new HashMap<>();
    final Map<String, Bitmap> dynamicImage = new HashMap<>();
    final Map<String, String> dynamicImageUrl = new HashMap<>();
    final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImageUrl.remove(forKey);
        dynamicImage.put(forKey, bitmap);
    }

    /** The image at url replaces layer forKey; the stand-in renderer keeps the url and loads nothing. */
    public void setDynamicImage(String url, String forKey) {
        dynamicImage.remove(forKey);
        dynamicImageUrl.put(forKey, url);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }
}
