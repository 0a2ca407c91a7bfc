/*
 * Carries data as the branch of BooleanExt that toast returns on success, passing null to the
 * parent.
 */
package com.hn.library.ext

class WithData<out T>(val data : T):BooleanExt<T>(null)
