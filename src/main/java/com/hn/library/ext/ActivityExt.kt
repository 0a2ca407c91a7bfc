/*
 * Helpers for passing extras into and out of activities. The intent delegates lazily read an extra
 * from the activity's own Intent. The startActivity and makeIntent variants build an Intent from
 * key/value pairs and feed each pair through makeParams. makeParams picks the putExtra overload
 * that fits the value's runtime type. vibrate fires a single vibration using whichever API the
 * running platform level supports.
 */
package com.hn.library.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

/**
 * The extra is read on first access, not at declaration. The delegate has no synchronization, so
 * read it from one thread after the activity has its Intent.
 */
inline fun <reified T> Activity.intent(key: String, noinline defaultValue: () -> T) = lazy(LazyThreadSafetyMode.NONE) {
    val obj = this.intent?.extras?.get(key)
    // Because T is reified, this checks the real class: with T = Int, an extra stored as Long
    // yields the default. A missing extra with a nullable T passes the check and returns null.
    if (obj is T) obj else defaultValue()
}

/**
 * No type check is made; the lazy value is the raw extra as Any?, or null when absent or when
 * there is no Intent.
 */
fun <T> Activity.intent(key: String) = lazy(LazyThreadSafetyMode.NONE) {
    this.intent?.extras?.get(key)
}

inline fun <reified T : Activity> Context.startActivity() {
    return startActivity(Intent(this, T::class.java))
}

/**
 * Pairs are applied in order, so a repeated key keeps the last value.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any>) {
    val intent = Intent(this, T::class.java)
    params.forEach {
        intent.makeParams(it)
    }
    startActivity(intent)
}

/**
 * The params lambda runs once per call, just before the Intent is started.
 */
inline fun <reified T> Context.startActivity(noinline params: () -> Array<Pair<String, Any>>) {
    val intent = Intent(this, T::class.java)
    params().forEach {
        intent.makeParams(it)
    }
    startActivity(intent)
}


fun makeIntent(context: Context, targetClass: Class<*>, params: () -> Array<Pair<String, Any>>): Intent {
    val intent = Intent(context, targetClass)
    params().forEach {
        intent.makeParams(it)
    }
    return intent
}

/**
 * No component is set here, so the caller must give the Intent a target or action before using it.
 */
fun makeIntent(params: () -> Array<Pair<String, Any>>): Intent {
    val intent = Intent()
    params().forEach {
        intent.makeParams(it)
    }
    return intent
}

/**
 * Each branch smart-casts value so the matching putExtra overload is chosen; the first matching
 * branch wins. Int, Long and other primitives are therefore stored as primitives before the
 * Serializable branch.
 */
fun Intent.makeParams(it: Pair<String, Any>) {
    when (val value = it.second) {
        is Int -> {
            putExtra(it.first, value)
        }
        is Long -> {
            putExtra(it.first, value)
        }
        is CharSequence -> {
            putExtra(it.first, value)
        }
        is String -> {
            putExtra(it.first, value)
        }
        is Float -> {
            putExtra(it.first, value)
        }
        is Double -> {
            putExtra(it.first, value)
        }
        is Char -> {
            putExtra(it.first, value)
        }
        is Short -> {
            putExtra(it.first, value)
        }
        is Boolean -> {
            putExtra(it.first, value)
        }
        is Serializable -> {
            putExtra(it.first, value)
        }
        is Bundle -> {
            putExtra(it.first, value)
        }
        is Parcelable -> {
            putExtra(it.first, value)
        }
        is Array<*> -> when {
            value.isArrayOf<CharSequence>() -> {
                putExtra(it.first, value)
            }
            value.isArrayOf<String>() -> {
                putExtra(it.first, value)
            }
            value.isArrayOf<Parcelable>() -> {
                putExtra(it.first, value)
            }
            else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
        }
        is IntArray -> {
            putExtra(it.first, value)
        }
        is LongArray -> {
            putExtra(it.first, value)
        }
        is FloatArray -> {
            putExtra(it.first, value)
        }
        is DoubleArray -> {
            putExtra(it.first, value)
        }
        is CharArray -> {
            putExtra(it.first, value)
        }
        is ShortArray -> {
            putExtra(it.first, value)
        }
        is BooleanArray -> {
            putExtra(it.first, value)
        }
        else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
    }
}

/**
 * The duration is passed unchanged as milliseconds, so 500 vibrates for half a second. Amplitude
 * is used only on API 26 and above, where the valid range is 1 to 255.
 */
fun Activity.vibrate(seconds: Long, amplitude: Int = 125) {
    val vib = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    if (vib != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(seconds, amplitude))
        } else {
            vib.vibrate(seconds)
        }
    }
}
