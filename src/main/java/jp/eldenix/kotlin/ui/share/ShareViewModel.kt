/*
 * Holds view-model state for the share screen, keeping only the injected repository.
 */
package jp.eldenix.kotlin.ui.share

import android.arch.lifecycle.ViewModel
import javax.inject.Inject
import jp.eldenix.kotlin.data.repository.LovzoRepository

class ShareViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel()
