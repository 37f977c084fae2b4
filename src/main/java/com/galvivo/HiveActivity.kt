/*
 * Shared activity slot; reading it before assignment throws, since it is lateinit.
 */
package com.galvivo

import android.app.Activity

object HiveActivity {
    lateinit var recentActivity: Activity
}
