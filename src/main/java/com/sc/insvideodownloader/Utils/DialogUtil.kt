/*
 * Builds a Dialog with the loading layout and shows it at once. It returns the dialog so the
 * caller can dismiss it.
 */
package com.sc.insvideodownloader.Utils

import android.app.Dialog
import android.content.Context
import com.sc.insvideodownloader.R

class DialogUtil {

    fun showLoading(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        return dialog
    }
}
