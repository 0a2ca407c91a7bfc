// The view properties that kotlin-android-extensions generated for layout activity_hn_login_by_pwd
// (a Gradle-only plugin, gone from Kotlin 1.8): the same names and types, found by id.
package kotlinx.android.synthetic.main.activity_hn_login_by_pwd

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bellenor.live.R
import com.hn.library.view.HnSendVerifyCodeButton

/**
 * Each read runs findViewById again, with no caching. These properties work only after the
 * activity's content view with these ids is set, and every read searches the view tree anew.
 */
val Activity.etAccount: EditText get() = findViewById(R.id.etAccount)
val Activity.etPwd: EditText get() = findViewById(R.id.etPwd)
val Activity.et_code: EditText get() = findViewById(R.id.et_code)
val Activity.ivEyes: ImageView get() = findViewById(R.id.ivEyes)
val Activity.titleRightTv: TextView get() = findViewById(R.id.titleRightTv)
/**
 * The cast to the declared type happens on each read, so a view of another class under this id
 * throws ClassCastException.
 */
val Activity.mBtnSendCode: HnSendVerifyCodeButton get() = findViewById(R.id.mBtnSendCode)
val Activity.mTvLoginRule: TextView get() = findViewById(R.id.mTvLoginRule)
val Activity.mTvPrivateRule: TextView get() = findViewById(R.id.mTvPrivateRule)
val Activity.mSubtitle: TextView get() = findViewById(R.id.mSubtitle)
val Activity.tvLoginByVerify: TextView get() = findViewById(R.id.tvLoginByVerify)
/**
 * Typed as plain View, so only View members are reachable without a cast.
 */
val Activity.validCodeLayout: View get() = findViewById(R.id.validCodeLayout)
val Activity.toptitle: TextView get() = findViewById(R.id.toptitle)
val Activity.tvLogin: TextView get() = findViewById(R.id.tvLogin)
