/*
 * Process-wide key/value store saved as a properties file under the recent activity's files
 * directory. It is loaded once, on first use; setValue changes only memory until writeProperties
 * saves everything.
 */
package com.galvivo.base

import com.galvivo.HiveActivity
import java.io.File
import java.util.Properties

enum class Property {
    INSTANCE;

    private val file get() = File(HiveActivity.recentActivity.filesDir, "galvivo.properties")

    private val properties by lazy { Properties().apply { if (file.exists()) file.inputStream().use { load(it) } } }

    fun getValue(key: String): String? = properties.getProperty(key)

    fun setValue(key: String, value: String) { properties.setProperty(key, value) }

    fun writeProperties() = file.outputStream().use { properties.store(it, null) }
}
