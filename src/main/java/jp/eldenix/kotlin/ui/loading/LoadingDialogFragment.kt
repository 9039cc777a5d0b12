package jp.eldenix.kotlin.ui.loading

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.ProgressBar

/**
 * A progress dialog the user can't cancel; the caller dismisses it.
 */
class LoadingDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = LoadingDialogFragment().apply { isCancelable = false }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(context!!).setView(ProgressBar(context)).create()
}
