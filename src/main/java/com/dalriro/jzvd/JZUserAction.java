package com.dalriro.jzvd;

/**
 * The player's user-action codes. The standard player's own codes (JZUserActionStd) extend it;
 * nothing here reads a code yet.
 */
public interface JZUserAction {
}
