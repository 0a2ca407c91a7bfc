/*
 * Gives ViewModels a launch helper that runs coroutines in viewModelScope. Its exception handler
 * logs the message and sends the failure to onError, or to handleError when no onError is given.
 */
package com.solnetix.cheng.extra.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hn.library.userguide.newbieguide.util.LogUtil

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    protected open fun launch(
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogUtil.w(exception.message)
                // A supplied onError takes precedence; handleError, a no-op unless overridden,
                // runs only when onError is null.
                onError?.invoke(exception) ?: handleError(exception)
            }
        }, block = block)
    }

    protected open fun handleError(e: Throwable) = Unit
}
