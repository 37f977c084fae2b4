/*
 * Checks that a maintenance countdown ticks once per second and that clearing its ViewModelStore
 * stops it. Robolectric's paused main looper is used to step time.
 */
package com.galvivo.auth

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MaintenanceViewModelTest {
    @Test
    fun countsDownOnceASecondAndStopsWhenCleared() {
        // Separate stores give each model its own instance, so clearing one store ends only that
        // model.
        val stores = listOf(ViewModelStore(), ViewModelStore())
        val seen = stores.map { store ->
            val viewModel = ViewModelProvider(store, MaintenanceViewModel.Factory(MaintenanceDialog.MaintenanceModel(3)))[MaintenanceViewModel::class.java]
            viewModel.updateRemainingTime()
            ArrayList<Int>().also { values -> viewModel.remainingTime.observeForever { values.add(it) } }
        }
        repeat(6) {
            if (it == 1) stores[1].clear()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // The cleared model stops at 2, while the other stops by itself after -1 even though idles
        // remain.
        assertEquals(listOf(listOf(3, 2, 1, 0, -1), listOf(3, 2)), seen)
    }
}
