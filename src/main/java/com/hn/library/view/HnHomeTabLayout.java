/*
 * A single bottom-navigation tab that inflates layout_home_bottom_tab and adds it as its child. It
 * exposes setters for the tab label, an unread-message badge and the tab icon. Every method
 * null-checks the child view it changes before using it.
 */
package com.hn.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.hn.library.R;
import com.hn.library.utils.HnDimenUtil;

public class HnHomeTabLayout extends RelativeLayout {

    private LayoutInflater mInflater;

    private TextView mTvTabName;
    private ImageView mIvMsgNum;
    private ImageView mIvTab;

    public HnHomeTabLayout(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        initView();
    }

    public HnHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mInflater = LayoutInflater.from(context);
        initView();
    }

    public HnHomeTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mInflater = LayoutInflater.from(context);
        initView();
    }


    /**
     * Called from each constructor after mInflater is set. The layout is inflated with
     * attachToRoot false and then added by hand. It is public, so a second call adds a second copy
     * of the layout.
     */
    public void initView() {
        @SuppressLint("InflateParams")
        View view = mInflater.inflate(R.layout.layout_home_bottom_tab, this, false);
        mTvTabName = view.findViewById(R.id.mTvTabName);
        mIvMsgNum = view.findViewById(R.id.mIvMsgNum);
        mIvTab = view.findViewById(R.id.mIvTab);
        addView(view);
    }

    public void setTabName(int res) {
        if (mTvTabName != null) {
            mTvTabName.setText(res);
        }
    }

    public void showHaveMsg(boolean vision){
        if (mIvMsgNum != null){
            mIvMsgNum.setVisibility(vision ? VISIBLE : GONE);
        }
    }

    /**
     * When selected, the icon gets fresh layout params: a 36 dp square, centred horizontally, with
     * a 1 dp top margin. At density 2 that is 72 by 72 px with a 2 px margin. These replace the
     * icon's previous params. When not selected, only 1 dp of padding is set on every side; the
     * earlier size is not restored.
     */
    public void changeIcon(boolean isSelect) {
        if (mIvTab != null) {
            if (isSelect) {
                LayoutParams lp = new LayoutParams(HnDimenUtil.dp2px(getContext(), 36), HnDimenUtil.dp2px(getContext(), 36));
                lp.addRule(CENTER_HORIZONTAL);
                lp.topMargin = HnDimenUtil.dp2px(getContext(), 1);
                mIvTab.setLayoutParams(lp);
            } else {
                int padding = HnDimenUtil.dp2px(getContext(), 1);
                mIvTab.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * The selected state goes to the label, for a text selector. The icon is shown with the given
     * drawable whatever isSelect is.
     */
    public void selectTab(boolean isSelect ,@DrawableRes int integer){
        if (mTvTabName != null){
            mTvTabName.setSelected(isSelect);
        }
        if (mIvTab != null){
            mIvTab.setVisibility(VISIBLE);
            mIvTab.setImageResource(integer);
        }
    }

    /**
     * Applies only the label's selected state and hides the icon with INVISIBLE, so its space in
     * the layout is kept.
     */
    public void selectTabSelect(boolean isSelect , @DrawableRes int integer,String url){
        if (mTvTabName != null){
            mTvTabName.setSelected(isSelect);
        }
        if (mIvTab != null){
            mIvTab.setVisibility(INVISIBLE);
        }
    }
}
