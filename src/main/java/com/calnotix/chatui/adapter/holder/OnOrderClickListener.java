/*
 * Callback reporting an order's status, id, title and seller-side flag.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnOrderClickListener {
    void onOrderClickListener(int status, int user_order_id,String order_title,boolean isSellerSide);
}
