/*
 * Sets up the badge views beside a user's name. Charm and wealth levels are drawn as rounded text
 * badges built in code, medal and title images load by address into Fresco views, and the
 * fans-group tag is recoloured by level tier. The public overloads build on one another: each
 * calls the smaller one and then handles its extra view, so every variant keeps the same
 * hide-on-empty rules. A null view is skipped without affecting the others. Levels arrive as
 * strings, so text that is not a whole number hides the badge just as zero does.
 */
package com.hn.library.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;

/**
 * The badges next to a user's name: charm level, wealth level, nobility medal, title, good number,
 * new-user mark and fans-group tag. A missing or zero level, or an empty image address, hides the
 * badge.
 */
public class HnLevelUtil {

    private static final int CHARM_COLOR = 0xFFFF5EA0;
    private static final int RICH_COLOR = 0xFFFFA726;
    /** Fans-group tag colours for levels 1-5, 6-10, 11-15 and 16 on. */
    private static final int[] FANS_COLORS = {0xFF8CC8FF, 0xFF7B8CFF, 0xFFB36BFF, 0xFFFF6B8B};

    private HnLevelUtil() {
    }

    public static void setUserLevel(ImageView charmView, String charmLevel, ImageView richView, String richLevel,
                                    FrescoImageView medalView, String medalUrl) {
        setLevel(charmView, charmLevel, "魅", CHARM_COLOR);
        setLevel(richView, richLevel, "富", RICH_COLOR);
        setImage(medalView, medalUrl);
    }

    public static void setUserLevel(ImageView charmView, String charmLevel, ImageView richView, String richLevel,
                                    FrescoImageView medalView, String medalUrl,
                                    FrescoImageView titleView, String titleUrl) {
        // Reuses the three-badge overload, so the title image is the only extra step.
        setUserLevel(charmView, charmLevel, richView, richLevel, medalView, medalUrl);
        setImage(titleView, titleUrl);
    }

    /** The level badges plus the good-number mark, shown when the user's number is a good number. */
    public static void setUserLevelAndNumber(ImageView charmView, String charmLevel, ImageView richView, String richLevel,
                                             FrescoImageView medalView, String medalUrl,
                                             ImageView numberView, String userNumber) {
        setUserLevel(charmView, charmLevel, richView, richLevel, medalView, medalUrl);
        if (numberView != null) {
            // The good-number check goes to the shared user control with an empty second argument.
            // GONE rather than INVISIBLE means the hidden mark takes no room.
            numberView.setVisibility(HnUserControl.getInstance().isGoodUserNumber(userNumber, "") ? View.VISIBLE : View.GONE);
        }
    }

    /** The level badges plus the fans-group tag (group name and the user's level in it). */
    public static void setUserLevelWithFansGroup(ImageView charmView, String charmLevel, ImageView richView, String richLevel,
                                                 FrescoImageView medalView, String medalUrl,
                                                 FrescoImageView titleView, String titleUrl,
                                                 RelativeLayout fansView, TextView fansNameView, TextView fansLevelView,
                                                 String fansName, int fansLevel) {
        setUserLevel(charmView, charmLevel, richView, richLevel, medalView, medalUrl, titleView, titleUrl);
        // The level badges above are still set when there is no tag view; only the tag is skipped.
        if (fansView == null) {
            return;
        }
        // An empty group name hides the whole tag, whatever fansLevel is.
        if (TextUtils.isEmpty(fansName)) {
            fansView.setVisibility(View.GONE);
            return;
        }
        fansView.setVisibility(View.VISIBLE);
        if (fansNameView != null) {
            fansNameView.setText(fansName);
        }
        if (fansLevelView != null) {
            fansLevelView.setText(String.valueOf(fansLevel));
        }
        // Runs after the texts are set, and copes with a null level view itself.
        setFansGroupBg(fansView, fansLevelView, fansLevel);
    }

    public static void setRichLevel(ImageView richView, String richLevel) {
        setLevel(richView, richLevel, "富", RICH_COLOR);
    }

    /** Colours a fans-group tag by the level tier (1-5, 6-10, 11-15, 16 on). */
    public static void setFansGroupBg(View tagView, TextView levelView, int level) {
        // Five levels per tier, clamped to the array. Level 7 gives (7-1)/5 = 1, the second
        // colour. Level 0 or below clamps to 0. Level 23 gives 4, which clamps to 3, the last
        // colour.
        int tier = Math.min(FANS_COLORS.length - 1, Math.max(0, (level - 1) / 5));
        if (tagView != null) {
            // A new drawable on each call, so tags never share one background object.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(FANS_COLORS[tier]);
            bg.setCornerRadius(dp(tagView.getResources(), 8));
            tagView.setBackground(bg);
        }
        if (levelView != null) {
            // The level text is white on every tier.
            levelView.setTextColor(0xFFFFFFFF);
        }
    }

    /** Puts the new-user mark in front of the text of {@code view}. */
    public static void setNewUserIcon(HnSkinTextView view, String agentCategory) {
        if (view != null) {
            view.setLeftDrawable(R.drawable.icon_new_user_type);
        }
    }

    private static void setLevel(ImageView view, String level, String prefix, int color) {
        if (view == null) {
            return;
        }
        int lv = parseLevel(level);
        // Zero, negative and unreadable levels all hide the view.
        if (lv <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        // The badge text is the prefix followed by the number; level "12" gives the prefix then
        // "12". The drawable's intrinsic size decides how big the ImageView shows it.
        view.setImageDrawable(new LevelBadge(view.getResources(), prefix + lv, color));
        view.setVisibility(View.VISIBLE);
    }

    private static void setImage(FrescoImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setImageURI(url);
    }

    private static int parseLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        try {
            // trim lets " 5 " read as 5. Text such as "5a", or a number beyond int range, throws
            // and gives 0.
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float dp(Resources res, float dp) {
        // Unrounded pixels as a float. LevelBadge casts the height and width, and the corner
        // radius uses it as is.
        return dp * res.getDisplayMetrics().density;
    }

    /** A rounded badge with the level text, e.g. "魅5". */
    private static final class LevelBadge extends Drawable {
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int width;
        private final int height;
        private final float radius;

        LevelBadge(Resources res, String text, int color) {
            this.text = text;
            bgPaint.setColor(color);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(dp(res, 10));
            textPaint.setFakeBoldText(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Height is 16dp. Width is at least 30dp, otherwise the text width plus 5dp on each
            // side. At density 2 the badge is 32px high and at least 60px wide.
            height = (int) dp(res, 16);
            width = (int) Math.max(dp(res, 30), textPaint.measureText(text) + dp(res, 10));
            // Half the height turns both ends into full semicircles.
            radius = height / 2f;
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws into the bounds the view assigns, which can differ from the intrinsic size
            // when the image is scaled.
            RectF r = new RectF(getBounds());
            canvas.drawRoundRect(r, radius, radius, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically. With ascent -10 and descent 3 the baseline is centerY + 3.5.
            float baseline = r.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, r.centerX(), baseline, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        /**
         * Both paints get the alpha, so the badge fades as a whole.
         */
        @Override
        public void setAlpha(int alpha) {
            bgPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bgPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
