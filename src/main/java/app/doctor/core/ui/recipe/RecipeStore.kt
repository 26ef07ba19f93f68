/*
 * Keeps the recipe being written in the MMKV store RecipeStore, each value a JSON string under its
 * own key, so screens read and change it through typed getters and setters. orderParams gathers
 * the stored fields into one request body, clearRecipe empties one category's keys, and clear
 * empties everything except recipeInfo. Writing null is how a single key is cleared.
 */
package app.doctor.core.ui.recipe

import app.doctor.common.ui.recipe.diagnosis.DiagnosisHelper
import app.network.RequestHeaders
import app.referral.ReferralUtils
import com.bridavo.doctor.bean.emr.EmrInfoBean
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.recipe.DiseasesOriginalBean
import com.bridavo.doctor.bean.recipe.DrugSearchBean
import com.bridavo.doctor.bean.recipe.DrugUserZYBean
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.RecipePreviewPriceBean
import com.bridavo.doctor.bean.recipe.ServiceProductListBean
import com.bridavo.doctor.bean.treatment.ServiceProductBean
import com.fasterxml.jackson.core.type.TypeReference
import com.tencent.mmkv.MMKV

/** The recipe being written, kept in one MMKV store as JSON so that it outlives the screens. */
object RecipeStore {
    val instance get() = this
    /**
     * Looked up on each access; MMKV must be initialised before the first read or write.
     */
    private val kv get() = MMKV.mmkvWithID("RecipeStore")
    /**
     * Made by the same factory as the Retrofit converter's mapper, so stored JSON follows the
     * request-body settings.
     */
    private val json = RequestHeaders.createObjectMapper()
    private fun put(key: String, value: Any?) {
        kv.encode(key, value?.let { json.writeValueAsString(it) })
    }
    /**
     * The reified TypeReference keeps generic arguments, so DrugSearchBean<DrugZYBean> is read
     * back with its element type rather than as maps.
     */
    private inline fun <reified T> get(key: String): T? =
        kv.decodeString(key)?.let { json.readValue(it, object : TypeReference<T>() {}) }

    /** Keeps recipeInfo: a continued recipe reads it back after this; the EMR form rewrites it on submit. */
    fun clear() {
        // Read before clearAll, since clearAll drops it too; the next steps write it back.
        val info = recipeInfo()
        kv.clearAll()
        setRecipeInfo(info)
    }

    /** Clears the items of one category only. */
    fun clearRecipe(type: String?) = when (type) {
        "TreatmentService" -> listOf("services")
        "CY" -> listOf("drugXi", "price")
        else -> listOf("drugZy", "usage", "tisanesNote", "processMethod", "programmeId", "programmeType", "price")
    }.forEach { put(it, null) }

    fun setRecipeTypeKey(key: String) = put("recipeTypeKey", key)
    /**
     * Also the value of getPatientType and of the recipeType entry in orderParams.
     */
    fun recipeType(): String? = get("recipeTypeKey")
    /**
     * Writes the dosageForm key, separate from the recipeTypeKey key above.
     */
    fun setRecipeType(type: String) = put("dosageForm", type)
    fun getRecipeType(): String? = get("dosageForm")
    fun setAskSheetNo(no: String?) = put("sourceNo", no)
    /**
     * sourceNo, or "" when unset, so orderParams always sends a string for it.
     */
    fun recipeId(): String = get("sourceNo") ?: ""
    fun setPatientId(id: String?) = put("patientId", id)
    fun patientId(): String? = get("patientId")
    fun setPatientInfo(p: PatientInfo?) = put("patientInfo", p)
    fun getPatientInfo(): PatientInfo? = get("patientInfo")
    fun getPatientType(): String? = recipeType()
    fun setOrgInfo(o: OrgInfoBean?) = put("orgInfo", o)
    fun orgInfo(): OrgInfoBean? = get("orgInfo")
    /**
     * Null when no orgInfo is stored.
     */
    fun getOrgId(): Any? = orgInfo()?.organizationId
    fun setRecipeInfo(r: RecipeInfoBean?) = put("recipeInfo", r)
    fun recipeInfo(): RecipeInfoBean? = get("recipeInfo")
    fun setDiseases(d: DiseasesOriginalBean?) = put("diseases", d)
    fun getDiseases(): DiseasesOriginalBean? = get("diseases")
    /**
     * Null when no diseases are stored.
     */
    fun getDiagnosisText(): String? = DiagnosisHelper.getText(getDiseases())

    /** 1 locks the diagnosis row; setDiagnosisCount(0) releases it. */
    fun getVisitStatus(): Int? = get("diagnosisLock")
    /**
     * Writes the diagnosisLock key that getVisitStatus reads.
     */
    fun setDiagnosisCount(count: Int) = put("diagnosisLock", count)
    fun setEmrInfo(e: EmrInfoBean?) = put("emrInfo", e)
    fun getEmrInfo(): EmrInfoBean? = get("emrInfo")
    fun setAdditionalDetail(text: String) = put("comment", text)
    fun comment(): String? = get("comment")
    /**
     * There is no getter for signature; orderParams reads it directly.
     */
    fun setElectronicSignature(sig: String?) = put("signature", sig)
    fun setDrugXiList(d: DrugSearchBean<DrugXiDetailBean>?) = put("drugXi", d)
    fun drugXiList(): DrugSearchBean<DrugXiDetailBean>? = get("drugXi")
    fun setDrugZyList(d: DrugSearchBean<DrugZYBean>?) = put("drugZy", d)
    fun drugZyList(): DrugSearchBean<DrugZYBean>? = get("drugZy")
    /**
     * The drugXi list, or a new empty ArrayList when none is stored.
     */
    fun drugs(): Any = drugXiList()?.drugList ?: arrayListOf<DrugXiDetailBean>()
    fun setUsage(u: DrugUserZYBean?) = put("usage", u)
    fun usage(): DrugUserZYBean? = get("usage")
    fun setTisanesNote(note: String?) = put("tisanesNote", note)
    fun tisanesNote(): String? = get("tisanesNote")
    fun setProcessMethod(p: ProcessMethodBean?) = put("processMethod", p)
    fun processMethod(): ProcessMethodBean? = get("processMethod")
    fun programmeId(): String? = get("programmeId")
    fun programmeType(): Any? = get("programmeType")
    /**
     * clearRecipe clears both keys for any type other than TreatmentService and CY, null included.
     */
    fun setProgramme(id: String?, type: Any?) {
        put("programmeId", id)
        put("programmeType", type)
    }
    /**
     * Read only here; null until the key holds a value.
     */
    fun pharmacyType(): Any? = get("pharmacyType")
    fun isMgbz(): Int? = get("isMgbz")
    fun setRecipePreviewPrice(p: RecipePreviewPriceBean?) = put("price", p)
    fun getRecipePreviewPrice(): RecipePreviewPriceBean? = get("price")
    /**
     * Neither clearRecipe branch clears installment; only clear removes it.
     */
    fun setInstallment(i: RecipePreviewPriceBean.Installment?) = put("installment", i)
    fun installment(): RecipePreviewPriceBean.Installment? = get("installment")
    fun setServiceProduct(s: ServiceProductListBean?) = put("services", s)
    fun getServiceProduct(): ServiceProductListBean? = get("services")
    /**
     * Sums through ReferralUtils; nothing is read from the store.
     */
    fun getTotalPrice(list: List<ServiceProductBean>?): String = ReferralUtils.calcTotalPrice(list)

    /** The order fields shared by the prescription and the service-order bodies. */
    fun orderParams(): HashMap<String, Any?> {
        // Unlike buildParams, null values stay as entries in the map; for example, no stored
        // orgInfo gives organizationId mapped to null.
        val info = recipeInfo()
        return hashMapOf(
            "organizationId" to getOrgId(),
            "patientId" to patientId(),
            "userId" to getPatientInfo()?.userId,
            "recipeType" to recipeType(),
            "sourceNo" to recipeId(),
            "comments" to comment(),
            "electronicSignature" to get<String>("signature"),
            "feeType" to info?.feeTypeBean?.simpleName,
            "feeTypeFullName" to info?.feeTypeBean?.fullName,
            "departmentName" to info?.deptByMedicareBean?.medicareDeptName,
            "departmentMedicareCode" to info?.deptByMedicareBean?.departmentMedicareCode,
            "clinicalDiagnosis" to getDiagnosisText(),
            "clinicalDiagnosisOriginal" to getDiseases()?.diagnosisList,
            "emr" to getEmrInfo(),
            "patient" to getPatientInfo(),
        )
    }
}
