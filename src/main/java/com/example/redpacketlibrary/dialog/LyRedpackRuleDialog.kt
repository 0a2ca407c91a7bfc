/*
 * Shows a web page from a given URL in a centered dialog 330dp wide, with a close button and a
 * loading layout. The loading state is cleared once the page reports full progress. newInstance
 * keeps one shared fragment in sDialog and replaces its arguments on each call. onCreate stores
 * the host activity, and onCreateDialog reads the url, prepares the WebView, loads the page and
 * builds the Dialog. The close button and onDismiss clear sDialog, so a later newInstance builds a
 * fresh fragment.
 */
package com.example.redpacketlibrary.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.redpacketlibrary.R
import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.utils.HnDimenUtil
import com.hn.library.view.HnWebViewWithProgress

class LyRedpackRuleDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreate; the cast throws ClassCastException if the host activity is not a
     * BaseActivity.
     */
    private var mActivity: BaseActivity? = null
    private var mUrl: String? = null
    private var mLoadingLayout: HnLoadingLayout? = null
    private var mWebPro: HnWebViewWithProgress? = null
    private var webView: WebView? = null

    companion object {
        private var sDialog: LyRedpackRuleDialog? = null
        fun newInstance(url: String?): LyRedpackRuleDialog? {
            val args = Bundle()
            // An existing shared instance is reused, so a second call changes the url of the same
            // fragment instead of making a new one.
            if (null == sDialog) {
                sDialog = LyRedpackRuleDialog()
            }
            args.putString("url",url)
            sDialog!!.arguments = args
            return sDialog
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without arguments, so newInstance is the expected way
        // to create it.
        mUrl = arguments!!.getString("url")
        val rootView: View = View.inflate(mActivity, R.layout.dialog_redpack_rule, null)
        val mIvClose: ImageView = rootView.findViewById(R.id.mIvClose)
        mIvClose.setOnClickListener { dialogDismiss() }
        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout)
        mWebPro = rootView.findViewById(R.id.mWebPro)
        // This must run before loadUrl because it assigns webView; if it did not, webView would be
        // null and no page would load.
        initWebView()
        if (mUrl != null && webView != null) {
            webView!!.loadUrl(mUrl!!)
        }
        var dialog: Dialog? = null
        if (mActivity != null) {
            dialog = Dialog(mActivity!!, R.style.PXCenterDialog)
        }
        dialog!!.setContentView(rootView)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        // Only the width is fixed; the height is left as the PXCenterDialog style and the layout
        // give it.
        lp.width = HnDimenUtil.dp2px(mActivity!!, 330f)
        window.attributes = lp
        return dialog
    }

    private fun initWebView(){
        // 把loadingLayout显示加载ing
        mLoadingLayout?.setStatus(4)
        webView = mWebPro?.webView
        val webSettings = webView?.settings
        // 设置WebView的显示模式
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        // 启用JavaScript
        webSettings?.javaScriptEnabled = true
        // 设置WebChromeClient，用于监听页面加载进度
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress below 100 leaves status 4 in place; only a value of exactly 100
                // switches the layout to status 0.
                if (newProgress == 100) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout!!.setStatus(0)
                    }
                }
            }
        }
    }

    /**
     * Dismisses the shared instance held in sDialog and clears it; if sDialog is already null, the
     * click does nothing.
     */
    private fun dialogDismiss() {
        if (null != sDialog) {
            sDialog!!.dismissAllowingStateLoss()
            sDialog = null
        }
    }

    override fun dismiss() {
        // The WebView is destroyed before the base dismiss, and the reference is dropped
        // afterwards.
        mWebPro!!.destroyWeb(webView)
        super.dismiss()
        this.webView = null
        sDialog = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The identity check stops an older, dismissed instance from clearing a newer shared one.
        if (sDialog === this) {
            sDialog = null
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment from the manager first, then shows it under the fixed tag
            // "redpackRule" and ignores the given tag. Any exception is printed and swallowed.
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.remove(this).commitAllowingStateLoss()
            super.show(manager, "redpackRule")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


}
