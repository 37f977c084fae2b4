/*
 * Finishes sign-in after the profile fetch. A matching profile fills in and saves the player's
 * name and image. The lifecycle is then told of the sign-in. The flow branches to repayment, a
 * GDPR check for HIVE players, or a direct callback.
 */
package com.galvivo.authv4

import com.galvivo.AuthV4
import com.galvivo.HiveActivity
import com.galvivo.ResultAPI
import com.galvivo.analytics.logger.LoggerImpl
import com.galvivo.base.Property
import com.galvivo.repayment.Repayment
import com.galvivo.standalone.HiveLifecycle

class AuthV4SignInProfileListener internal constructor(
        private val playerInfo: AuthV4.PlayerInfo,
        private val result: ResultAPI,
        private val listener: AuthV4.AuthV4SignInListener?,
        private val apiName: String
) : AuthV4.AuthV4GetProfileListener {
    override fun onAuthV4GetProfile(getProfileResult: ResultAPI, profileInfoList: ArrayList<AuthV4.ProfileInfo>?) {
        // If the fetch fails, the player keeps its current name and image, but sign-in still goes
        // on below.
        if (getProfileResult.isSuccess && null != profileInfoList) {
            val profileInfo = profileInfoList[0]
            // Only the requested player's profile updates the stored data; a first entry for
            // another player is ignored.
            if (playerInfo.playerId == profileInfo.getPlayerId()) {
                playerInfo.setPlayerName(profileInfo.getPlayerName())
                playerInfo.setPlayerImageUrl(profileInfo.getPlayerImageUrl())

                // Serialized and written before setPlayerInfo, so the saved copy already holds the
                // new name and image.
                Property.INSTANCE.setValue(AuthV4Keys.PLAYER_INFO_SERIALIZE, playerInfo.serialize())
                Property.INSTANCE.writeProperties()

                AuthV4Impl.setPlayerInfo(playerInfo)
            }
        }

        HiveLifecycle.onSignIn(AuthV4Impl.getAccountV4())

        // The branch follows the sign-in result code, not the profile result. For a refund user,
        // the repayment callback takes over reporting to the listener.
        if (result.getCode() == ResultAPI.Code.RefundUser) {
            Repayment(HiveActivity.recentActivity).show(RefundRepaymentCallback(listener))
        } else {
            if (null != playerInfo.providerInfoData[AuthV4.ProviderType.HIVE]) {
                AuthV4Impl.checkGDPRAgreement(playerInfo, GdprAgreementCallback(apiName, result, listener, playerInfo))
            } else {
                // Posted to the main looper so the listener is called on the main thread.
                AuthV4Impl.mainLooperHandler.post {
                    LoggerImpl.apiCallbackLog(AuthV4.TAG, apiName, "$result")
                    listener?.onAuthV4SignIn(result, playerInfo)
                }
            }
        }
    }
}
