/*
 * Updates the remarks counter after every edit.
 */
package com.bridavo.doctor.ui.recipe.diagnosis

import android.text.Editable
import app.shared.core.widget.SimpleTextWatcher
import com.bridavo.doctor.databinding.ActivityClinicalDiagnosisBinding

/** Keeps the n/200 counter of the additional detail. */
class RemarksTextWatcher(private val binding: ActivityClinicalDiagnosisBinding) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // Counts the characters of the current text; for example, 15 characters show 15/200. The
        // 200 is only displayed here, not enforced.
        binding.tvRemarksCount.text = "${s.length}/200"
    }
}
