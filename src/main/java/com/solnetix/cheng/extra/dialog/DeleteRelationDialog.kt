/*
 * Shows a confirmation dialog for ending a relation. When the view is created it posts the
 * relation's intimacy id to fetch the diamond cost. On success it swaps the loading view for text
 * that quotes the cost. Confirming dismisses the dialog and then calls onConfirm. The request is
 * tagged, so destroying the view cancels it by that tag.
 */
package com.solnetix.cheng.extra.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.BidingUnbindModel
import com.seldarel.model.MyRelationModel
import com.solnetix.cheng.extra.base.ViewBindingAlertDialog
import com.solnetix.cheng.extra.base.finish
import com.solnetix.cheng.extra.databinding.SceneDeleteRelationBinding

@SuppressLint("SetTextI18n")
class DeleteRelationDialog(
    private val data: MyRelationModel.ListBean,
    private val onConfirm: () -> Unit
) : ViewBindingAlertDialog<SceneDeleteRelationBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canceledOnTouchOutside = true
        binding.tvCancel.setOnClickListener { finish() }
        // The dialog is dismissed before the caller's callback runs, so the callback does not run
        // while this dialog is still open.
        binding.tvSure.setOnClickListener {
            finish()
            onConfirm()
        }
        // 请求数据
        OkGo.post<BidingUnbindModel>(NetConstant.setHttpUrl("/user/user/coinToUnbindRelation"))
            .params("user_intimacy_id", data.user_intimacy_id)
            .tag("DeleteRelationDialog")
            .execute(object :JsonCallback<BidingUnbindModel>(){
                override fun onRequestSuccess(model: BidingUnbindModel?, data: String?) {
                    binding.mZLoadingView.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.descTv.text = "是否确定花费${model?.d}钻石与${this@DeleteRelationDialog.data.user_nickname}解除${this@DeleteRelationDialog.data.intimacy_category_name}Lv.${this@DeleteRelationDialog.data.user_level}关系，关系解除后，亲密值将立即清零！"
                }

                // A failed cost lookup shows the server message, or a fallback, and closes the
                // dialog, so the confirm button is never offered without a price.
                override fun onRequestFailure(code: Int, msg: String?) {
                    HnToastUtils.showToastShort(msg ?: "请稍后再试")
                    finish()
                }
            })
    }

    override fun onDestroyView() {
        // The tag matches the one set on the request, so a response that arrives late never
        // reaches callbacks that write to binding.
        OkGo.getInstance().cancelTag("DeleteRelationDialog")
        super.onDestroyView()
    }
}
