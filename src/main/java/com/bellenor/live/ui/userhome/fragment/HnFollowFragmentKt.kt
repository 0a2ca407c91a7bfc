/*
 * Builds an HnFollowFragment whose arguments carry the user id under PARAM_FANS_FOLLOW_USER_ID,
 * which it reads back as mUserId.
 */
package com.bellenor.live.ui.userhome.fragment

import android.os.Bundle

const val PARAM_FANS_FOLLOW_USER_ID = "PARAM_FANS_FOLLOW_USER_ID";

fun getFollowInstance(userId:String):HnFollowFragment{
    val fragment = HnFollowFragment();
    fragment.arguments = Bundle().apply {
        putString(PARAM_FANS_FOLLOW_USER_ID,userId)
    }
    return fragment
}
