/*
 * A six-box numeric code input built on EditText. The view keeps normal editing and input-method
 * handling but hides its own background, text colour and cursor, and onDraw draws six rounded
 * boxes with one character in each. A TextWatcher reports every change with the current length.
 * onSelectionChanged pins the caret to the end, so inserts and deletes only happen there.
 */
package com.hn.library.view.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 分格输入框 (验证码): 固定6格, 每格一个字符
 * <p>
 * The view draws the boxes and the characters itself; the normal text and cursor are hidden.
 * Every change reports the current text, and typing the last character reports completion.
 */
public class SplitEditText extends AppCompatEditText {

    /**
     * Also the LengthFilter limit, so the text never holds more characters than there are boxes.
     */
    private static final int MAX_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mBoxSpacing;
    private float mBoxRadius;
    private int mBorderColor = 0xFFDDDDDD;
    private int mFocusBorderColor = 0xFF7B5CFF;

    private OnTextInputListener mListener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 10 dp gaps between boxes and 6 dp corner radius, converted to pixels once here.
        mBoxSpacing = 10 * density;
        mBoxRadius = 6 * density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(1 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));

        setBackground(null);
        setCursorVisible(false);
        // Transparent text keeps EditText's own glyphs invisible, so only the characters drawn in
        // onDraw show.
        setTextColor(Color.TRANSPARENT);
        // With long press off, no text-selection menu appears on long press.
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (mListener != null) {
                    // Called on every change, including deletions, with the current length.
                    mListener.onTextInputChanged(text, text.length());
                    // Fires each time the text reaches six characters. For example, it fires again
                    // after the last digit is deleted and retyped, and when six digits arrive at
                    // once.
                    if (text.length() == MAX_LENGTH) {
                        mListener.onTextInputCompleted(text);
                    }
                }
                // Redraws the boxes after every change, since the visible characters come only
                // from onDraw.
                invalidate();
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays at the end, so input fills the boxes in order.
        Editable text = getText();
        // Any caret or selection not at the end is moved back. The return skips super for that
        // event, because setSelection triggers another call with the corrected position.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the per-box share of the width and the height, so boxes
        // stay square. For example, 360 px wide with 30 px spacing gives (360-150)/6 = 35 px
        // unless the height is smaller.
        float boxWidth = Math.min((width - mBoxSpacing * (MAX_LENGTH - 1)) / MAX_LENGTH, height);
        float totalWidth = boxWidth * MAX_LENGTH + mBoxSpacing * (MAX_LENGTH - 1);
        // Leftover width is split on both sides so the row is centred; the top is centred the same
        // way vertically.
        float startX = getPaddingLeft() + (width - totalWidth) / 2;
        float top = getPaddingTop() + (height - boxWidth) / 2;

        String text = getText() == null ? "" : getText().toString();
        mTextPaint.setColor(0xFF333333);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = startX + i * (boxWidth + mBoxSpacing);
            mRect.set(left, top, left + boxWidth, top + boxWidth);
            // Only the box at the next input position gets the focus colour, and only while the
            // view is focused; with all six filled, no box is highlighted.
            mBoxPaint.setColor(i == text.length() && isFocused() ? mFocusBorderColor : mBorderColor);
            canvas.drawRoundRect(mRect, mBoxRadius, mBoxRadius, mBoxPaint);
            if (i < text.length()) {
                // Centres the glyph vertically. Ascent is negative, so subtracting half of ascent
                // plus descent puts the baseline below the box centre.
                float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.mListener = listener;
    }

    /**
     * 输入监听
     */
    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    /**
     * 只关心输入完成时可以继承它
     */
    public static abstract class OnSimpleTextInputListener implements OnTextInputListener {
        /**
         * A no-op change callback, so subclasses only need to implement onTextInputCompleted.
         */
        @Override
        public void onTextInputChanged(String text, int length) {
        }
    }
}
