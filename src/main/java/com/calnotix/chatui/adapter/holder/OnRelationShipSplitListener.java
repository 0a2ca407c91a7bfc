/*
 * Split accept and split refuse callbacks, each given the message and row position.
 */
package com.calnotix.chatui.adapter.holder;

import com.calnotix.chatui.enity.IMMessageImpl;

public interface OnRelationShipSplitListener {
    void onSplitAccept(IMMessageImpl imMessage,int position);
    void onSplitRefuse(IMMessageImpl imMessage,int position);
}
