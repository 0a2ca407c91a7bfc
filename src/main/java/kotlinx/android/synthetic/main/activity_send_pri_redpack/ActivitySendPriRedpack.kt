// The view properties that kotlin-android-extensions generated for layout activity_send_pri_redpack
// (a Gradle-only plugin, gone from Kotlin 1.8): the same names and types, found by id.
package kotlinx.android.synthetic.main.activity_send_pri_redpack

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.example.redpacketlibrary.R

/**
 * The ids come from the library module's R imported above, not the app's own R. Each read calls
 * findViewById anew, so the activity's current content view must hold these ids.
 */
val Activity.mLlClick: LinearLayout get() = findViewById(R.id.mLlClick)
val Activity.mTvTopHint: TextView get() = findViewById(R.id.mTvTopHint)
val Activity.mTvCoinName1: TextView get() = findViewById(R.id.mTvCoinName1)
val Activity.mEtCoin: EditText get() = findViewById(R.id.mEtCoin)
val Activity.mTvCoinName2: TextView get() = findViewById(R.id.mTvCoinName2)
val Activity.mEtRemark: EditText get() = findViewById(R.id.mEtRemark)
val Activity.mTvNeedCoin: TextView get() = findViewById(R.id.mTvNeedCoin)
val Activity.mTvCoinName3: TextView get() = findViewById(R.id.mTvCoinName3)
val Activity.mTvNeedServe: TextView get() = findViewById(R.id.mTvNeedServe)
/**
 * Read as SuperTextView; a view of a different class under this id throws ClassCastException on
 * read.
 */
val Activity.mTvSend: SuperTextView get() = findViewById(R.id.mTvSend)
val Activity.mTvHaveCoin: TextView get() = findViewById(R.id.mTvHaveCoin)
val Activity.mTvRecharge: TextView get() = findViewById(R.id.mTvRecharge)
