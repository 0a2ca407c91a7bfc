/*
 * A TextView that handles touches on QMUITouchableSpan itself: onTouchEvent finds the span under a
 * down event with findSpan, marks it pressed and keeps the gesture, then clicks it on up if the
 * finger is still over it. Touches that miss every span get the normal TextView handling, or, with
 * forcing on, return false so the event reaches the parent. The pressed span is held in
 * mPressedSpan from down until up or cancel.
 */
package com.hn.library.view.spantext;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 解决 ClickableSpan 与 TextView 自身点击冲突的 TextView
 * <p>
 * A touch on a QMUITouchableSpan presses and clicks that span. Any other touch is not consumed
 * by the text, so the row or parent gets the click. setNeedForceEventToParent(true) also hands the
 * pressed state to the parent, as a list row needs.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {

    private boolean mNeedForceEventToParent = false;
    private QMUITouchableSpan mPressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 使用默认的触摸处理: 只有点到可点击的文字片段时才消费事件
     */
    public void setMovementMethodDefault() {
        // With no movement method only this class's onTouchEvent acts on spans; highlight colour 0
        // draws no highlight behind touched text.
        setMovementMethod(null);
        setHighlightColor(0);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        mNeedForceEventToParent = needForceEventToParent;
        // A view that is neither focusable, clickable nor long-clickable leaves the click to its
        // parent.
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            // Text without spans; when forcing, returning false passes the event up.
            return !mNeedForceEventToParent && super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a down on a span claims the gesture; the span found here stays pressed until up
            // or cancel.
            mPressedSpan = findSpan(event, (Spanned) text);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                invalidate();
                return true;
            }
        } else if (mPressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                QMUITouchableSpan span = mPressedSpan;
                span.setPressed(false);
                mPressedSpan = null;
                invalidate();
                // The click fires only if the up lands on the same span, so sliding off cancels
                // it.
                if (span == findSpan(event, (Spanned) text)) {
                    span.onClick(this);
                }
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                invalidate();
                return true;
            }
            // Moves while a span is pressed are consumed so nothing else reacts mid-press.
            return true;
        }
        // Also reached on a down that hit no span; returning false there means this view gets no
        // more events of that gesture.
        return !mNeedForceEventToParent && super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        // With forced parent events the text itself never shows a pressed state.
        if (!mNeedForceEventToParent) {
            super.setPressed(pressed);
        }
    }

    private QMUITouchableSpan findSpan(MotionEvent event, Spanned text) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // Touch point in layout coordinates: total padding includes compound drawables, and the
        // scroll offset is added back.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check a touch in the empty space past a short line would map to that line's
        // last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        QMUITouchableSpan[] spans = text.getSpans(offset, offset, QMUITouchableSpan.class);
        // Where spans overlap the first returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
