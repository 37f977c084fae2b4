/*
 * Thin forwarders to Android's Log: w uses a fixed tag, and apiCallbackLog prefixes the API name.
 */
package com.galvivo.analytics.logger

import android.util.Log

object LoggerImpl {
    fun i(tag: String, msg: String) = Log.i(tag, msg)

    fun w(msg: String) = Log.w("Galvivo", msg)

    fun apiCallbackLog(tag: String, apiName: String, msg: String) = Log.i(tag, "[$apiName] $msg")
}
