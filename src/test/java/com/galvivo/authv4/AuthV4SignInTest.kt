/*
 * Drives AuthV4.signIn against the in-memory AuthV4Network stub and records each listener answer
 * as "code playerId;" in one string. Each helper call sets a fresh activity and the stub's codes,
 * then idles the main looper so that posted callbacks deliver.
 */
package com.galvivo.authv4

import android.app.Activity
import com.galvivo.AuthV4
import com.galvivo.HiveActivity
import com.galvivo.ResultAPI.Code
import com.galvivo.ResultAPI.Code.*
import com.galvivo.base.Property
import com.galvivo.standalone.HiveLifecycle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AuthV4SignInTest {
    private var answers = ""

    private fun signIn(hive: Boolean, signInCode: Code = Success, deviceCode: Code = Success, gdprCode: Code = Success) {
        HiveActivity.recentActivity = buildActivity(Activity::class.java).get()
        AuthV4Network.signInCode = signInCode
        AuthV4Network.deviceCode = deviceCode
        AuthV4Network.gdprCode = gdprCode
        // Profile 7, named Mira, is what the non-HIVE test later expects to find in the stored
        // player info.
        AuthV4Network.profiles[7L] = AuthV4.ProfileInfo(7L, "Mira", "")
        // The HIVE entry decides which path a test exercises: the first test checks the session,
        // and the second checks the stored profile and HiveLifecycle.
        AuthV4Network.player = AuthV4.PlayerInfo(7L, if (hive) mapOf(AuthV4.ProviderType.HIVE to AuthV4.ProviderInfo("7")) else emptyMap())
        AuthV4.signIn { result, playerInfo -> answers += "${result.getCode()} ${playerInfo?.playerId};" }
        idleMainLooper()
    }

    @Test
    fun hivePlayerGetsASessionThenGdprAndDeviceChecksDecide() {
        // Resets the saved session so that the assertion below depends on this sign-in writing
        // one.
        Property.INSTANCE.setValue(AuthV4Keys.HIVE_SESSION, "")
        signIn(true)
        assertNotEquals("", Property.INSTANCE.getValue(AuthV4Keys.HIVE_SESSION))
        signIn(true, gdprCode = AuthV4GdprNotAgreed)
        signIn(true, deviceCode = AuthV4DeviceBlocked)
        assertEquals("Success 7;AuthV4GdprNotAgreed null;AuthV4DeviceBlocked null;", answers)
        // Requires that no player stays held in AuthV4Impl after the failed sign-ins.
        assertNull(AuthV4Impl.getAccountV4())
    }

    @Test
    fun playerWithoutHiveIsRenamedAndARefundUserSeesRepaymentFirst() {
        signIn(false)
        assertTrue(Property.INSTANCE.getValue(AuthV4Keys.PLAYER_INFO_SERIALIZE)!!.contains("Mira"))
        assertSame(AuthV4Network.player, HiveLifecycle.account)
        signIn(false, RefundUser)
        // The RefundUser answer waits for the repayment dialog, so until it is dismissed only the
        // earlier answer is recorded.
        assertTrue(getLatestAlertDialog().isShowing && answers == "Success 7;")
        getLatestAlertDialog().dismiss()
        idleMainLooper()
        assertEquals("Success 7;RefundUser null;", answers)
    }
}
