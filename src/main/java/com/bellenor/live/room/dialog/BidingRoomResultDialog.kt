/*
 * Shows a centered dialog with the outcome of a bidding round, taken from a BindInfo passed as the
 * "data" argument. With fewer than two users, it uses a single-user background and fills only the
 * first user slot, if there is a user. With two or more, it switches to a second background, shows
 * a second overlay, and adds a label made of the relation name and its added days. In that case it
 * fills both user slots from the first two users. The dialog must be built through getInstance so
 * the argument is present.
 */
package com.bellenor.live.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.bellenor.live.R
import com.bellenor.live.room.entity.BidingMsgBean

class BidingRoomResultDialog : TxBaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_biding_room_result

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder().setStyleId(R.style.PXTransDialog)
            .setGravity(Gravity.CENTER).setHeight(PARAMS_WrapContent).setWidth(80)
    }

    override fun initView(view: View) {
        arguments?.let { bundle ->
            val data = bundle.getParcelable("data") as BidingMsgBean.BindInfo?
            data?.run {

                val bgIv = view.findViewById<ImageView>(R.id.bgIv)
                // A null list or one with zero or one user falls here; with no users at all, both
                // slots stay as inflated.
                if(users == null || users.size < 2){
                    bgIv.setBackgroundResource(R.drawable.room_biding_result_bg1)
                    users?.firstOrNull()?.let {
                        view.findViewById<FrescoImageView>(R.id.userIcon1).setControllerDefUrl(it.avatar)
                        view.findViewById<TextView>(R.id.userName1)
                            .text = it.nickname
                    }
                }else{
                    // Any users after the second are not shown.
                    bgIv.setBackgroundResource(R.drawable.room_biding_result_bg2)
                    // bgIv2 and userLayout2 are made visible only in this branch.
                    view.findViewById<View>(R.id.bgIv2).visibility = View.VISIBLE
                    // The label is the relation name and add_days joined by fixed text.
                    view.findViewById<TextView>(R.id.relationNameTv)
                        .text = "${data.relationship_info?.relation_name}关系${data.relationship_info!!.add_days}天"
                    view.findViewById<FrescoImageView>(R.id.userIcon1).setControllerDefUrl(users[0].avatar)
                    view.findViewById<TextView>(R.id.userName1)
                        .text = users[0].nickname
                    view.findViewById<View>(R.id.userLayout2).visibility = View.VISIBLE
                    view.findViewById<FrescoImageView>(R.id.userIcon2).setControllerDefUrl(users[1].avatar)
                    view.findViewById<TextView>(R.id.userName2)
                        .text = users[1].nickname
                }

            }
        }
    }

    /**
     * All binding happens in initView, so this is intentionally empty.
     */
    override fun initData() {

    }

    companion object {
        /**
         * The "data" key must match the one initView reads.
         */
        fun getInstance(data: BidingMsgBean.BindInfo): BidingRoomResultDialog {
            val args = Bundle()
            args.putParcelable("data", data)

            val fragment = BidingRoomResultDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
