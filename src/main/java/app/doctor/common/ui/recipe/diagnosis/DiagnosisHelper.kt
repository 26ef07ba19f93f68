package app.doctor.common.ui.recipe.diagnosis

import android.app.Activity
import app.referral.ReferralUtils
import com.bridavo.doctor.bean.recipe.DiseasesOriginalBean
import com.bridavo.doctor.ui.recipe.diagnosis.ClinicalDiagnosisActivity

/** Hands the diagnoses to ClinicalDiagnosisActivity and back. */
object DiagnosisHelper {
    private var diseases: DiseasesOriginalBean? = null

    fun saveDiagnosis(d: DiseasesOriginalBean?) {
        diseases = d
    }

    fun getDefault() = diseases

    /** Names joined by "；". */
    fun getText(d: DiseasesOriginalBean?): String? = d?.diagnosisList?.joinToString("；") { it.name.orEmpty() }

    /** Opens the picker for the referral form, seeded with the referral's own diagnoses. */
    @Suppress("UNUSED_PARAMETER")
    fun skipComplexCompleteBoard(activity: Activity?, patientId: String?, feeType: String?, entrance: String) {
        saveDiagnosis(ReferralUtils.getDiseasesOriginal())
        ClinicalDiagnosisActivity.start(activity, entrance, feeType)
    }
}
