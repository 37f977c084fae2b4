/*
 * Continues sign-in once the device check returns. A failure clears the current player and reports
 * the error. Success sends the player's set info, fetches a membership session when needed and
 * requests the profile, whose listener finishes sign-in.
 */
package com.galvivo.authv4

import com.galvivo.AuthV4
import com.galvivo.ResultAPI
import com.galvivo.analytics.logger.LoggerImpl
import com.galvivo.base.Property

internal class AuthV4SignInCheckDeviceCallback(
        private val listener: AuthV4.AuthV4SignInListener?,
        private val playerInfo: AuthV4.PlayerInfo,
        private val result: ResultAPI,
        private val apiName: String
) : (ResultAPI) -> Unit {
    override fun invoke(checkDeviceResult: ResultAPI) {
        LoggerImpl.i(AuthV4.TAG, "checkDeviceResult: $checkDeviceResult")

        if (checkDeviceResult.isFailure) {
            // The player is cleared before the listener hears of the failure, so no half-signed-in
            // player remains.
            AuthV4Impl.setPlayerInfo(null)

            listener?.onAuthV4SignIn(checkDeviceResult, null)
            return
        }

        AuthV4Network.Provision.addSetInfo(playerInfo, true, SignInAddSetInfoCallback(playerInfo))
        val providerInfoData = playerInfo.providerInfoData[AuthV4.ProviderType.HIVE]
        val hiveSession = Property.INSTANCE.getValue(AuthV4Keys.HIVE_SESSION)

        // 계정서버 멤버십 HIVE LOGIN 인 경우 멤버십 최신화 필수이다
        if (null != providerInfoData && hiveSession.isNullOrBlank()) {
            AuthV4Network.Membership.getSession(playerInfo, SignInSessionCallback)
        }

        // The original result and apiName are passed on so the profile listener can report them at
        // the end.
        AuthV4Impl.getProfile(arrayListOf(playerInfo.playerId), AuthV4SignInProfileListener(playerInfo, result, listener, apiName))
    }
}
