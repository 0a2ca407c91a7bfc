// The view properties that kotlin-android-extensions generated for layout activity_hn_order_message_new
// (a Gradle-only plugin, gone from Kotlin 1.8): the same names and types, found by id.
package kotlinx.android.synthetic.main.activity_hn_order_message_new

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.bellenor.live.R
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout

/**
 * Nullable types: before setContentView, or in a layout without the id, a read gives null instead
 * of failing, so callers use safe calls. Each read looks the view up again.
 */
val Activity.loading: HnLoadingLayout? get() = findViewById(R.id.loading)
val Activity.ptr_refresh: PtrClassicFrameLayout? get() = findViewById(R.id.ptr_refresh)
val Activity.recyclerview: RecyclerView? get() = findViewById(R.id.recyclerview)
