// Stand-in for the account servers, answering from records kept in memory.
package com.galvivo.authv4

import com.galvivo.AuthV4.PlayerInfo
import com.galvivo.AuthV4.ProfileInfo
import com.galvivo.ResultAPI
import com.galvivo.ResultAPI.Code.*
import java.util.UUID

internal object AuthV4Network {
    lateinit var player: PlayerInfo
    var signInCode = Success
    var deviceCode = Success
    var gdprCode = Success
    val profiles = HashMap<Long, ProfileInfo>()

    fun signIn(callback: (ResultAPI, PlayerInfo) -> Unit) = callback(ResultAPI(signInCode), player)

    fun checkDevice(playerInfo: PlayerInfo, callback: (ResultAPI) -> Unit) = callback(ResultAPI(deviceCode))

    fun getProfile(playerIdList: ArrayList<Long>, callback: (ResultAPI, ArrayList<ProfileInfo>?) -> Unit) {
        val found = playerIdList.mapNotNullTo(ArrayList()) { profiles[it] }
        callback(ResultAPI(if (found.isEmpty()) AuthV4ProfileNotFound else Success), found.ifEmpty { null })
    }

    fun checkGDPRAgreement(playerInfo: PlayerInfo, callback: (ResultAPI) -> Unit) = callback(ResultAPI(gdprCode))

    object Provision {
        fun addSetInfo(playerInfo: PlayerInfo, isSignIn: Boolean, callback: (ResultAPI) -> Unit) = callback(ResultAPI(Success))
    }

    object Membership {
        fun getSession(playerInfo: PlayerInfo, callback: (ResultAPI, String?) -> Unit) = callback(ResultAPI(Success), UUID.randomUUID().toString())
    }
}
