package com.hn.library.userguide.newbieguide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导页上的一个高亮区域：目标 view 的位置（外扩 padding），按形状挖空遮罩。
 */
public class GuideHighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View mHole;
    private final Shape mShape;
    private final int mRound;
    private final int mPadding;

    public GuideHighLight(View hole, Shape shape, int round, int padding) {
        mHole = hole;
        mShape = shape == null ? Shape.RECTANGLE : shape;
        mRound = round;
        mPadding = padding;
    }

    public Shape getShape() {
        return mShape;
    }

    public int getRound() {
        return mRound;
    }

    /**
     * 高亮区域在 target 坐标系里的位置，目标 view 为空或还没显示时返回 null
     */
    public RectF getRectF(View target) {
        if (mHole == null || target == null || mHole.getWidth() == 0) {
            return null;
        }
        int[] holeLocation = new int[2];
        int[] targetLocation = new int[2];
        mHole.getLocationOnScreen(holeLocation);
        target.getLocationOnScreen(targetLocation);
        float left = holeLocation[0] - targetLocation[0] - mPadding;
        float top = holeLocation[1] - targetLocation[1] - mPadding;
        return new RectF(left, top, left + mHole.getWidth() + mPadding * 2f, top + mHole.getHeight() + mPadding * 2f);
    }
}
