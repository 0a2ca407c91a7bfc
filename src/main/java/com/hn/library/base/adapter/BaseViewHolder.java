/*
 * A RecyclerView view holder that caches its item's child views by id, so repeated lookups skip
 * findViewById. Its setters fetch a child through that cache and then set text, a left drawable,
 * an image or visibility on it.
 */
package com.hn.library.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.view.edit.HnSkinTextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected View mConvertView;
    /**
     * Keyed by view id and filled lazily by getView as each id is first requested.
     */
    protected final SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        mConvertView = itemView;
    }

    /**
     * Returns the cached child, or searches the item view and caches the result; the cast is
     * unchecked, so a wrong target type fails at the caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setTextViewText(int viewId, CharSequence charSequence) {
        TextView textView = getView(viewId);
        // The instanceof test is false only when the lookup gave null, so a missing id is skipped
        // without error.
        if (textView instanceof TextView) {
            textView.setText(charSequence);
        }
    }

    public void setTextViewText(int viewId, int resId) {
        TextView textView = getView(viewId);
        if (textView instanceof TextView) {
            textView.setText(resId);
        }
    }

    public void setSkinTextViewLeftDrawable(int viewId, int imageResourceId) {
        HnSkinTextView textView = getView(viewId);
        if (textView instanceof HnSkinTextView) {
            textView.setLeftDrawable(imageResourceId);
        }
    }


    public void setImageResource(int viewId, int imageResourceId) {
        ImageView imageView = getView(viewId);
        if (imageView instanceof ImageView) {
            imageView.setImageResource(imageResourceId);
        }
    }

    // true shows the view, false hides it
    public void setGone(int viewId, boolean isGone) {
        // Unlike the other setters, this one has no null check, so an id not found in the item
        // view throws here.
        View view = getView(viewId);
        if (isGone) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public View getmConvertView() {
        return mConvertView;
    }
}
