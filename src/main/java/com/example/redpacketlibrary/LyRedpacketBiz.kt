/*
 * Fetches one red packet's details: getRedpacketDetail posts the id as t_id and forwards the
 * parsed model or the error code to whatever listener setListener last stored. Each result is
 * tagged with RedpacketDetail, so a listener shared by several requests can tell them apart. If no
 * listener is set when the response arrives, the result is dropped.
 */
package com.example.redpacketlibrary

import com.example.redpacketlibrary.bean.LyRedpacketDetailModel
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo

class LyRedpacketBiz(context: BaseActivity?) {

    private var listener: BaseRequestStateListener? = null
    val RedpacketDetail = "RedpacketDetail"
    private var context: BaseActivity? = context

    fun setListener(listener: BaseRequestStateListener?) {
        this.listener = listener
    }

    fun getRedpacketDetail(id: String) {
        OkGo.post<String>(NetConstant.setHttpUrl("/live/redenvelopet/RedEnvelopeDetail"))
                .params("t_id", id)
                .execute(object : JsonCallback<LyRedpacketDetailModel>() {
                    override fun onRequestSuccess(model: LyRedpacketDetailModel?, response: String) {
                        // The empty second argument fills the listener's message slot, which only
                        // failures use.
                        listener?.requestSuccess(RedpacketDetail, "", model)
                    }

                    override fun onRequestFailure(errCode: Int, msg: String) {
                        listener?.requestFail(RedpacketDetail, errCode, msg)
                    }
                })
    }
}
