/*
 * The configuration is parsed on the first getConfig call. Kotlin's default lazy is synchronized,
 * so concurrent first calls parse only once. A missing resource, or JSON that parses to null,
 * throws IllegalStateException. A failed lazy initializer is not cached, so the next call tries
 * again.
 */
package com.hn.library.config

import com.google.gson.Gson
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * Gives the app its Config, parsed once from the class-path resource /config.json. Every caller
 * gets the same object, so a host rewritten by NetConstant.setup is seen everywhere.
 */
class ConfigProvider {
    companion object {
        private const val CONFIG_FILE = "/config.json"

        private val loaded: Config by lazy {
            val input = ConfigProvider::class.java.getResourceAsStream(CONFIG_FILE)
                ?: throw IllegalStateException("$CONFIG_FILE is missing from the app")
            // use closes the reader, and with it the stream, even when parsing throws.
            InputStreamReader(input, StandardCharsets.UTF_8).use {
                Gson().fromJson(it, Config::class.java)
                    ?: throw IllegalStateException("$CONFIG_FILE is empty")
            }
        }

        fun getConfig(): Config = loaded
    }
}
