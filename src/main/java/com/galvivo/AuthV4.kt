/*
 * Public sign-in entry point plus the value types it hands around. signIn asks AuthV4Network to
 * sign in, then passes the network result, the player and the listener to a device-check callback,
 * and that callback settles what the listener finally receives. ProfileInfo is a read-only record
 * that profile lookups return.
 */
package com.galvivo

import com.galvivo.authv4.AuthV4Network
import com.galvivo.authv4.AuthV4SignInCheckDeviceCallback
import org.json.JSONObject

object AuthV4 {
    const val TAG = "AuthV4"

    fun signIn(listener: AuthV4SignInListener?) {
        AuthV4Network.signIn { result, playerInfo ->
            AuthV4Network.checkDevice(playerInfo, AuthV4SignInCheckDeviceCallback(listener, playerInfo, result, "AuthV4.signIn"))
        }
    }

    enum class ProviderType { HIVE }

    class ProviderInfo(val providerUserId: String)

    class PlayerInfo(val playerId: Long, val providerInfoData: Map<ProviderType, ProviderInfo>) {
        /**
         * The JSON starts with only playerId, and each setter adds or replaces one key, so
         * serialize shows whatever setters ran before it; providerInfoData is never written into
         * it.
         */
        private val json = JSONObject().put("playerId", playerId)

        fun setPlayerName(playerName: String) { json.put("playerName", playerName) }

        fun setPlayerImageUrl(playerImageUrl: String) { json.put("playerImageUrl", playerImageUrl) }

        fun serialize() = json.toString()
    }

    class ProfileInfo(private val playerId: Long, private val playerName: String, private val playerImageUrl: String) {
        fun getPlayerId() = playerId

        fun getPlayerName() = playerName

        fun getPlayerImageUrl() = playerImageUrl
    }

    fun interface AuthV4SignInListener { fun onAuthV4SignIn(result: ResultAPI, playerInfo: PlayerInfo?) }

    fun interface AuthV4GetProfileListener { fun onAuthV4GetProfile(getProfileResult: ResultAPI, profileInfoList: ArrayList<ProfileInfo>?) }
}
