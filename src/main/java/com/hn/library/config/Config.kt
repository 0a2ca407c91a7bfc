package com.hn.library.config

/**
 * The app's hosts and service keys, read from the data file /config.json that ships with the app
 * (see ConfigProvider). The five hosts are mutable because NetConstant.setup rewrites them in place
 * when Kiwi maps them to local ports; kiwiConfig is null when the build does not use Kiwi.
 */
data class Config(
    var apiUrl: String,
    var staticUrl: String,
    var h5Url: String,
    var showUrl: String,
    var gameUrl: String,
    /** true for a test server: JsonCallback then sends no "ENCODE: gz" header. */
    val test: Boolean,
    val kiwiConfig: KiwiConfig?,
    val ossConfig: OssConfig,
    val buglyAppId: String,
    val zegoId: Long,
    val zegoSign: String,
    val wxAppKey: String,
    val wxAppSecret: String,
    val imAppId: Int,
)
