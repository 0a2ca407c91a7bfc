/*
 * Shows a rule screen: it posts one request for the caption data, then binds the result into an
 * image and a four-column icon grid, or shows a toast on failure. The request carries the tag
 * "BidingRuleScene", and onDestroyView cancels that tag so no callback reaches the binding after
 * the view is gone. The image keeps its aspect ratio once loaded: its height is recomputed from
 * the final image size and the screen width less 32dp.
 */
package com.solnetix.cheng.extra.ui.bidingRule

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.config.NetConstant
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.userguide.newbieguide.util.ScreenUtils
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.BidingRuleModel
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingScene
import com.solnetix.cheng.extra.base.setupTitle
import com.solnetix.cheng.extra.databinding.SceneBidingRuleBinding

/**
 * Scene：拍拍关系规则。
 */
@Route(path = "/extra/bidingRule")
class BidingRuleScene : ViewBindingScene<SceneBidingRuleBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle(binding.toolbar, "拍拍关系")

        // The tag string here must match the one in onDestroyView, or cancelling there would miss
        // this request.
        OkGo.post<BidingRuleModel>(NetConstant.setHttpUrl("/live/biding_room/getBidingCaption"))
            .tag("BidingRuleScene")
            .execute(object : JsonCallback<BidingRuleModel>() {
                override fun onRequestSuccess(model: BidingRuleModel?, response: String?) {
                    // A null model and a null d both take the else branch.
                    val data = model?.d
                    if (data != null) {
                        bindData(data)
                    } else {
                        // Uses the model's m when present, otherwise the fixed fallback text.
                        HnToastUtils.showToastShort(model?.m ?: "加载失败")
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    HnToastUtils.showToastShort(msg ?: "加载失败")
                }
            })
    }

    private fun bindData(data: BidingRuleModel.DBean) {
        binding.ruleImage.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequest.fromUri(NetConstant.setImageUrl(data.caption)))
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // Fresco may report no info, in which case the view keeps its current size.
                    val info = imageInfo ?: return
                    val maxWidth = ScreenUtils.getScreenWidth(sceneContext) - ScreenUtils.dp2px(sceneContext, 32)
                    // Multiplying by 1f forces float division. For example, a 750x1500 image on a
                    // 1080px screen where 32dp is 96px gives maxWidth 984 and height 1500/750*984
                    // = 1968.
                    val imageHeight = info.height * 1f / info.width * maxWidth
                    val params = binding.ruleImage.layoutParams
                    params.height = imageHeight.toInt()
                    // The params are assigned back so the view lays itself out again at the new
                    // height.
                    binding.ruleImage.layoutParams = params
                }
            })
            .setOldController(binding.ruleImage.controller)
            .build()

        binding.recyclerView.layoutManager = GridLayoutManager(sceneContext, 4)
        binding.recyclerView.adapter = object : CommRecyclerAdapter() {
            // A null category list counts as zero items, so onBindView never indexes into it.
            override fun getItemCount(): Int = data.intimacy_categorys?.size ?: 0

            override fun onBindView(viewHolder: BaseViewHolder, position: Int) {
                val item = data.intimacy_categorys[position]
                viewHolder.getView<FrescoImageView>(R.id.relationLogo)
                    .setControllerDefUrlNoPlace(item.intimacy_category_icon_1)
            }

            override fun getLayoutID(position: Int): Int = R.layout.item_biding_rule
        }
    }

    override fun onDestroyView() {
        // Cancelling happens before super so pending callbacks are dropped while the binding is
        // still valid.
        OkGo.getInstance().cancelTag("BidingRuleScene")
        super.onDestroyView()
    }
}
