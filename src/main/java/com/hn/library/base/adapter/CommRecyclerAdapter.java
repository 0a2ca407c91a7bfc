/*
 * Each position's layout resource becomes its view type, holders are inflated from that type, and
 * binding goes to subclasses after click handling is attached. The listeners sit in fields and are
 * read when a press happens, so replacing one affects rows already on screen. The long-click
 * setter also forces a rebind, because that listener decides whether a handler is attached at all.
 */
package com.hn.library.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用RecyclerView适配器
 * <p>
 * Subclasses give the item count, the layout of each position and the binding. The layout id is
 * used as the view type, so rows with the same layout share recycled holders.
 */
public abstract class CommRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * 条目布局
     */
    protected abstract int getLayoutID(int position);

    /**
     * 绑定数据
     */
    protected abstract void onBindView(BaseViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // getLayoutID must return a layout resource id, because onCreateViewHolder inflates the
        // view type directly.
        return getLayoutID(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a row
                // that has moved reports where it is now. NO_POSITION, for a row being removed, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(pos);
                }
            }
        });
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemLongClickListener.onItemLongClick(pos, v);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // A recycled holder does not keep an old long-click handler once no listener is set.
            holder.itemView.setOnLongClickListener(null);
        }
        onBindView(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
        // Rebinds every row so its handler is attached or removed to match the new listener.
        notifyDataSetChanged();
    }
}
