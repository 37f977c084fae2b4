// Stand-in for the repayment service: a dialog that answers unpaid when it closes.
package com.galvivo.repayment

import android.app.Activity
import android.app.AlertDialog
import com.galvivo.ResultAPI

class Repayment(private val activity: Activity) {
    fun show(callback: (ResultAPI) -> Unit) {
        AlertDialog.Builder(activity).setMessage("Repayment due")
            .setOnDismissListener { callback(ResultAPI(ResultAPI.Code.RefundUser)) }.show()
    }
}
