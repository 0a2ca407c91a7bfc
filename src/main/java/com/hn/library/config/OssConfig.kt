/*
 * Immutable data class grouping six string settings, compared and copied by value.
 */
package com.hn.library.config

data class OssConfig(
    val appId: String,
    val accessKeyId: String,
    val accessKeySecret: String,
    val bucket: String,
    val region: String,
    val cdn: String,
)
