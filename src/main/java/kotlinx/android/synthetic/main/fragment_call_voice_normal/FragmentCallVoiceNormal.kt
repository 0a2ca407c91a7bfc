// The view properties that kotlin-android-extensions generated for layout fragment_call_voice_normal
// (a Gradle-only plugin, gone from Kotlin 1.8): the same names and types, found by id in the
// fragment's view.
package kotlinx.android.synthetic.main.fragment_call_voice_normal

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.bellenor.live.R

/**
 * Each read calls requireView(), which throws IllegalStateException while the fragment has no
 * view: before onCreateView returns and after onDestroyView. Use these only between those points.
 */
val Fragment.mTvCallTime: TextView get() = requireView().findViewById(R.id.mTvCallTime)
val Fragment.mLeaveText: ImageView get() = requireView().findViewById(R.id.mLeaveText)
val Fragment.mLeaveText2: ImageView get() = requireView().findViewById(R.id.mLeaveText2)
val Fragment.mPrivateIv: ImageView get() = requireView().findViewById(R.id.mPrivateIv)
/**
 * Typed as plain View, so callers get only View members such as click listeners and visibility.
 */
val Fragment.mLeaveBtn: View get() = requireView().findViewById(R.id.mLeaveBtn)
val Fragment.mReplaceLeaveBtn: View get() = requireView().findViewById(R.id.mReplaceLeaveBtn)
val Fragment.mFinishLeaveBtn: View get() = requireView().findViewById(R.id.mFinishLeaveBtn)
val Fragment.mFlPrivateBtn: FrameLayout get() = requireView().findViewById(R.id.mFlPrivateBtn)
val Fragment.mFlPrivateIv: FrameLayout get() = requireView().findViewById(R.id.mFlPrivateIv)
/**
 * A ConstraintLayout Group is not a container: setting its visibility applies to the views it
 * references, so hiding it hides that whole set at once.
 */
val Fragment.mGroupCallReplaceView: Group get() = requireView().findViewById(R.id.mGroupCallReplaceView)
val Fragment.mGroupServiceFinishView: Group get() = requireView().findViewById(R.id.mGroupServiceFinishView)
val Fragment.mGroupErrorView: Group get() = requireView().findViewById(R.id.mGroupErrorView)
val Fragment.mTvLeaveCountDown: TextView get() = requireView().findViewById(R.id.mTvLeaveCountDown)
