/*
 * Records the account last reported as signed in; null is accepted.
 */
package com.galvivo.standalone

import com.galvivo.AuthV4

object HiveLifecycle {
    var account: AuthV4.PlayerInfo? = null
        private set

    fun onSignIn(account: AuthV4.PlayerInfo?) { this.account = account }
}
