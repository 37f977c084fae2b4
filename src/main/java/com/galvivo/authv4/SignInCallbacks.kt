/*
 * Factories for the callbacks used along the sign-in path. They log a provisioning result, save a
 * new session to disk, merge the GDPR check into the final answer, and report a repayment outcome.
 */
package com.galvivo.authv4

import com.galvivo.AuthV4
import com.galvivo.ResultAPI
import com.galvivo.analytics.logger.LoggerImpl
import com.galvivo.base.Property

internal fun SignInAddSetInfoCallback(playerInfo: AuthV4.PlayerInfo): (ResultAPI) -> Unit = { LoggerImpl.i(AuthV4.TAG, "addSetInfo ${playerInfo.playerId}: $it") }

internal object SignInSessionCallback : (ResultAPI, String?) -> Unit {
    override fun invoke(sessionResult: ResultAPI, session: String?) {
        // A failed result or a null session leaves the stored session untouched.
        if (sessionResult.isSuccess && null != session) {
            Property.INSTANCE.setValue(AuthV4Keys.HIVE_SESSION, session)
            Property.INSTANCE.writeProperties()
        }
    }
}

/**
 * A failed GDPR check replaces the sign-in result and withholds the player. For example, a sign-in
 * Success with AuthV4GdprNotAgreed gives the listener AuthV4GdprNotAgreed and null.
 */
internal fun GdprAgreementCallback(apiName: String, result: ResultAPI, listener: AuthV4.AuthV4SignInListener?, playerInfo: AuthV4.PlayerInfo): (ResultAPI) -> Unit = { gdprResult ->
    val answer = if (gdprResult.isSuccess) result else gdprResult
    AuthV4Impl.mainLooperHandler.post {
        LoggerImpl.apiCallbackLog(AuthV4.TAG, apiName, "$answer")
        listener?.onAuthV4SignIn(answer, if (gdprResult.isSuccess) playerInfo else null)
    }
}

internal fun RefundRepaymentCallback(listener: AuthV4.AuthV4SignInListener?): (ResultAPI) -> Unit = {
    listener?.onAuthV4SignIn(it, if (it.isSuccess) AuthV4Impl.getAccountV4() else null)
}
