/*
 * Keeps the signed-in player in memory and relays profile and GDPR requests to AuthV4Network.
 * Profile results are posted to the main thread before the listener sees them. checkGDPRAgreement
 * passes its callback straight through, so that callback runs on whatever thread the network
 * answers on.
 */
package com.galvivo.authv4

import android.os.Handler
import android.os.Looper
import com.galvivo.AuthV4
import com.galvivo.ResultAPI

internal object AuthV4Impl {
    val mainLooperHandler = Handler(Looper.getMainLooper())

    private var playerInfo: AuthV4.PlayerInfo? = null

    fun setPlayerInfo(playerInfo: AuthV4.PlayerInfo?) { this.playerInfo = playerInfo }

    fun getAccountV4() = playerInfo

    fun getProfile(playerIdList: ArrayList<Long>, listener: AuthV4.AuthV4GetProfileListener) {
        AuthV4Network.getProfile(playerIdList) { result, profileInfoList ->
            mainLooperHandler.post { listener.onAuthV4GetProfile(result, profileInfoList) }
        }
    }

    fun checkGDPRAgreement(playerInfo: AuthV4.PlayerInfo, callback: (ResultAPI) -> Unit) = AuthV4Network.checkGDPRAgreement(playerInfo, callback)
}
