/*
 * Starts payments or payment pages from strings handed in by callers: a PayTypeSdk cashier
 * payment, a WeChat mini program launch, an external view of a URL, or a cached HTML page. Each
 * helper is a stateless companion function. The two JSON helpers first parse their input into
 * HnRechargeAllSdkModel with a fresh Gson, then pass it to the matching SDK.
 */
package com.bellenor.live.biz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.utils.HnIsInstallThirdAppUtil
import com.hn.library.utils.HnToastUtils
import com.sand.qzf.paytypesdk.base.PayTypeSdk
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bellenor.live.ui.account.model.HnRechargeAllSdkModel
import java.io.File
import java.io.FileOutputStream

class PayUtils {

    companion object {
        //杉德回调
        fun sandPay(
            payData: String,
            context: BaseActivity
        ) {
            try {
                val payModel = Gson().fromJson(payData, HnRechargeAllSdkModel::class.java)
                // Only "alipay" and "wechat" are checked for an installed client; any other
                // shandeType goes straight to the cashier.
                if (payModel.shandeType == "alipay") {
                    if (!HnIsInstallThirdAppUtil.checkAliPayInstalled(context)) {
                        HnToastUtils.showCenterToast("请先安装支付宝客户端")
                        return
                    }
                } else if (payModel.shandeType == "wechat") {
                    if (!HnIsInstallThirdAppUtil.isWeixinAvilible(context)) {
                        HnToastUtils.showCenterToast("请先安装微信客户端")
                        return
                    }
                }

                // This loading state is closed by done() in the cashier callback before the status
                // is checked; only "ERROR" gets a toast, and other statuses stay silent.
                context.showDoing("", null)
                PayTypeSdk.getInstance()
                    .cashierPay(context as Activity, payModel.shandeData) { resp ->
                        context.done()
                        if (resp.status == "ERROR") {
                            HnToastUtils.showCenterToast("订单支付失败!")
                        }
                    }
            } catch (e: Exception) {
                // Malformed JSON or an exception from the SDK call ends here with the same failure
                // toast.
                HnToastUtils.showCenterToast("订单支付失败!")
                e.printStackTrace()
            }
        }

        fun weixinMiniProgramPay(payBean: String, context: Context) {

            val payModel = Gson().fromJson(payBean, HnRechargeAllSdkModel::class.java)
            val appid = payModel.appid
            // A missing appid ends the call silently, without a toast.
            val appid2 = appid ?: return
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, appid2)

            val req = WXLaunchMiniProgram.Req()
            req.userName = payModel.userName
            req.path = payModel.path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }

        fun startOutWebView(url: String, context: Context) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val con = Uri.parse(url)
                intent.data = con

                // NO_HISTORY keeps the opened activity out of the back stack once the user leaves
                // it.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                // Failures such as no app handling the URI are only logged.
                e.printStackTrace()
            }
        }


        fun saveForm(url: String, context: Context): String {
            // Every call overwrites the same pay.html, so only the latest form is kept.
            val file = File(context.cacheDir, "pay.html")
            FileOutputStream(file).use { fos ->
                //保存form表单的网页
                fos.write(url.toByteArray())
                fos.flush()
            }
            return Uri.fromFile(file).toString()
        }
    }

}
