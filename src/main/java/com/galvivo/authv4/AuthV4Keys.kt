/*
 * Key names under which sign-in state is kept in Property.
 */
package com.galvivo.authv4

object AuthV4Keys {
    const val HIVE_SESSION = "HIVE_SESSION"
    const val PLAYER_INFO_SERIALIZE = "PLAYER_INFO_SERIALIZE"
}
