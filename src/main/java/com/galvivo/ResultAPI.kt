/*
 * Wraps one outcome code; only Success counts as success, and every other code is a failure.
 */
package com.galvivo

data class ResultAPI(private val code: Code) {
    enum class Code { Success, RefundUser, AuthV4DeviceBlocked, AuthV4ProfileNotFound, AuthV4GdprNotAgreed }

    val isSuccess get() = code == Code.Success

    val isFailure get() = !isSuccess

    fun getCode() = code
}
