/*
 * Holds a maintenance countdown in seconds. It starts from the model's remaining time. Each call
 * to updateRemainingTime runs a loop that publishes a new value about once a second through
 * remainingTime until the count drops below zero. The nested factory builds this view model with a
 * given model and throws for any other class.
 */
package com.galvivo.auth

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.galvivo.analytics.logger.LoggerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MaintenanceViewModel(val maintenanceModel: MaintenanceDialog.MaintenanceModel) : ViewModel() {

    class Factory(private val initMaintenanceModel: MaintenanceDialog.MaintenanceModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass.isAssignableFrom(MaintenanceViewModel::class.java)) {
                return MaintenanceViewModel(initMaintenanceModel) as T
            }

            throw IllegalArgumentException("Unknown class $modelClass")
        }
    }

    val remainingTime: LiveData<Int>
        get() {
            return _remainingTime
        }

    private val _remainingTime: MutableLiveData<Int> = MutableLiveData()

    init {
        // The countdown takes this value as its starting point, so it must be set before
        // updateRemainingTime runs.
        _remainingTime.value = maintenanceModel.remainingTime
    }

    fun updateRemainingTime() {

        viewModelScope.launch {

            try {
                // Absolute end time on the elapsed-realtime clock, so each tick recomputes from it
                val endTime = SystemClock.elapsedRealtime() + checkNotNull(_remainingTime.value) * 1000L

                // With 3 seconds left, the loop publishes 2, 1, 0 and then -1, which ends it, so
                // observers see a final negative value. Rounding absorbs late ticks: 1.6 s left
                // shows as 2.
                while (checkNotNull(_remainingTime.value) >= 0) {
                    delay(1000)

                    _remainingTime.value = ((endTime - SystemClock.elapsedRealtime()) / 1000.0).roundToInt()
                }
            } catch (t: Throwable) {
                // Catching Throwable also catches the cancellation raised when viewModelScope is
                // cleared; it is logged and the loop ends.
                LoggerImpl.w("[MaintenanceViewModel] updateRemainingTime() exception: ${t.message}")
            }

        }
    }
}
