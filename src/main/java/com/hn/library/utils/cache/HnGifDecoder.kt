/*
 * Stores the drawable resource ids passed to its constructor in a private list, in the order they
 * were given.
 */
package com.hn.library.utils.cache

class HnGifDecoder {
    private val resList = arrayListOf<Int>()

    constructor(vararg resId: Int) {
        if (resId.isNotEmpty()) {
            resId.forEach { resList.add(it) }
        }

    }

    fun a() {

    }
}
