/*
 * Shows a simpler prompt that closes when its root layout is tapped, debounced to one tap per
 * second. The title visibility, content text and button text come from intent extras. The right
 * button reads the type extra: 100 closes the page, and 101 opens the customer-service web page
 * and then closes.
 */
package com.bellenor.live.ui.transparent

import android.os.Bundle
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hn.library.control.HnUserControl
import com.hn.library.ext.getValue
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.viewId
import com.hn.library.ext.visible
import com.calnotix.chatui.R
import com.bellenor.live.ui.web.HnWebServiceActivity

class HnTransparentHintSimpleActivity : AppCompatActivity() {

    private val tvTitle: TextView by viewId(R.id.tvTitle)

    private val rlRootView : RelativeLayout by viewId(com.bellenor.live.R.id.rlRootView)

    private lateinit var mTvHintContent: TextView
    private lateinit var mTvRight: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.bellenor.live.R.layout.activity_hn_transparent_hint_simple)
        mTvHintContent = findViewById(com.bellenor.live.R.id.mTvHintContent)
        mTvRight = findViewById(com.bellenor.live.R.id.mTvRight)

        // 1秒内的重复点击不响应
        rlRootView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 1000 ms of the last accepted one are ignored. For example, taps at 0 and
            // 600 ms run once, while a tap at 1200 ms runs again.
            if (currentTimeMillis - rlRootView.lastClickTime > 1000L || rlRootView is Checkable) {
                rlRootView.lastClickTime = currentTimeMillis
                killMySelf()
            }
        }
        intent?.run {
            // The title is shown unless the extra is explicitly false.
            tvTitle.visible(getBooleanExtra(PARAM_TRA_TITLE_SHOW,true))
            mTvHintContent.text = getStringExtra(PARAM_TRA_CONTENT).toString()
            mTvRight.text = getStringExtra(PARAM_TRA_RIGHT_TEXT).toString()
            // 1秒内的重复点击不响应
            mTvRight.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvRight.lastClickTime > 1000L || mTvRight is Checkable) {
                    mTvRight.lastClickTime = currentTimeMillis
                    // A missing type reads as 0, which matches neither case, so the button then
                    // does nothing.
                    when(getIntExtra(PARAM_TRA_CONFIRM_TYPE,0)) {
                        100->{
                            killMySelf()
                        }
                        101->{
                            // The finally block closes this page even if reading the service URL
                            // or launching throws, and that exception is swallowed.
                            try {
                                HnWebServiceActivity.luncher(this@HnTransparentHintSimpleActivity,"常见问题",
                                    HnUserControl.getInstance().customerServiceUrl,"help")
                            } catch (e: Exception) {
                            } finally {
                                killMySelf()
                            }
                        }
                    }
                }
            }
        }
    }

    fun killMySelf() {
        finish()
    }
}
