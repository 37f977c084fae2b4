/*
 * Holds only a remaining-time model, which tests pass to MaintenanceViewModel's factory.
 */
package com.galvivo.auth

class MaintenanceDialog {
    data class MaintenanceModel(val remainingTime: Int)
}
