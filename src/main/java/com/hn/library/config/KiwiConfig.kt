/*
 * Immutable holder for an app key and five name strings, compared by value.
 */
package com.hn.library.config

data class KiwiConfig(
    val appKey: String,
    val apiName: String,
    val h5Name: String,
    val showName: String,
    val staticName: String,
    val gameName: String,
)
