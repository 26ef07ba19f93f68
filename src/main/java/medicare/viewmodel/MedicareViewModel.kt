/*
 * This view model turns doctor API calls into LiveData streams for medicare screens: department
 * lookup, recent visit records, the medicare state of a recipe, patient basic info and
 * organisation switching. Several builders run on Dispatchers.IO and wrap
 * CoroutineRequests.request in runBlocking and async. Their error callback emits its argument, so
 * an observer can receive that value before, or instead of, the data. initMedicareData merges the
 * organisation's medicare flags with the fee type, department and diagnoses held by RecipeStore or
 * returned for the last prescription, then clears whatever those flags disallow.
 */
package medicare.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.bridavo.doctor.bean.recipe.MedicalVisitRecordsItemBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.base.BaseViewModel
import app.base.doctorApi
import app.base.fetch
import app.client.core.AppConfig
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.org.ChangeOrgInfo
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.bean.org.UpdateLastOrgBean
import medicare.base.CoroutineRequests
import app.dictionary.FeeTypeHelper
import app.doctor.core.ui.recipe.RecipeStore
import app.doctor.common.util.DateUtil

class MedicareViewModel : BaseViewModel() {

    /**
     * The result is typed LiveData<Any>, so observers must cast it. A null medicareType is passed
     * through buildParams unchanged.
     */
    fun getDeptByMedicareCode(medicareType: String?): LiveData<Any> {
        return request({
            doctorApi().getDeptByMedicareCode(
                buildParams(
                    Pair("medicareType", medicareType)
                )
            )
        })
    }


    fun getMhsListProcessed(idCardNo: String) = liveData<Any?>(Dispatchers.IO) {

        // The query window runs from 90 days before now up to today, with both ends formatted as
        // yyyyMMdd.
        val end = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"))
        val start = DateUtil.addDays(TimeUtils.getNowString(), -90, "yyyyMMdd")

        val params = hashMapOf<String, Any>().apply {
            put("startTime", start)
            put("endTime", end)
            put("idCardNo", idCardNo)
        }
        runBlocking {
            val mhsList = async {
                CoroutineRequests.request(this@MedicareViewModel, {
                    doctorApi().listMhs(params)
                }) {
                    emit(it)
                    true
                }
            }
            // Each record becomes a MedicalVisitRecordsItemBean built from jsrq, yymc, jbmc and
            // jyxqInfo in that order. A null await result or null data yields null, and that null
            // is still emitted.
            val list = mhsList.await()?.data?.map {
                MedicalVisitRecordsItemBean(
                    it.jsrq,
                    it.yymc,
                    it.jbmc,
                    it.jyxqInfo
                )
            }?.toMutableList()
            emit(list)
        }
    }


    fun initMedicareData(isFromRecipe: Boolean) = liveData(Dispatchers.IO) {

        // runBlocking holds the IO thread until the organisation request, and any
        // last-prescription request, have finished.
        val recipeInfo = runBlocking {
            val mhsInfo = async {
                CoroutineRequests.request(this@MedicareViewModel, {
                    doctorApi().getOrgMedicare()
                })
            }.await()?.data
            var medicareData: RecipeInfoBean? = null

            // If the organisation's medicare info is null, no bean is built and null is emitted.
            if (mhsInfo != null) {
                mhsInfo.apply {
                    medicareData = RecipeInfoBean().apply {
                        this.visitStatus = mhsInfo.visitStatus
                        this.mhsUserStatus = mhsInfo.mhsUserStatus
                        this.wpcfStatus = mhsInfo.wpcfStatus
                        this.wpcfZfStatus = mhsInfo.wpcfZfStatus
                        this.mhsStatus = mhsInfo.mhsStatus
                        this.posPayStatus = mhsInfo.posPayStatus
                        this.ybStatus = mhsInfo.ybStatus
                    }
                    // From a recipe, the fee type (copied only when non-null), department and
                    // diagnoses come from the current RecipeStore recipe. Otherwise, and only for
                    // "RecipeTypeAsk", they come from the last prescription looked up by source
                    // "A" and the recipe id.
                    if (isFromRecipe) {
                        val info = RecipeStore.instance.recipeInfo()
                        if (info != null) {
                            info.feeTypeBean?.let {
                                medicareData?.feeTypeBean = it
                            }
                            medicareData?.deptByMedicareBean = info.deptByMedicareBean
                            medicareData?.diagnosisList = info.diagnosisList
                        }
                    } else {
                        if (RecipeStore.instance.recipeType() == "RecipeTypeAsk") {
                            val p = hashMapOf<String, Any>().apply {
                                put("source", "A")
                                put("sourceNo", RecipeStore.instance.recipeId())
                            }
                            async {
                                CoroutineRequests.request(this@MedicareViewModel, {
                                    doctorApi().getLastPrescriptionData(p)
                                })
                            }.await()?.data?.apply {
                                // The department is set only when a fee type name is present,
                                // while diagnosesOriginal is applied in every case.
                                if (!feeTypeFullName.isNullOrEmpty()) {
                                    medicareData?.feeTypeBean =
                                        FeeTypeHelper.INSTANCE.createFeeType(feeTypeFullName)
                                    if (!departmentName.isNullOrEmpty()) {
                                        medicareData?.deptByMedicareBean =
                                            DeptByMedicareBean(
                                                medicareDeptName = departmentName,
                                                departmentMedicareCode = departmentMedicareCode
                                            )
                                    }
                                }
                                medicareData?.diagnosisList = diseasesOriginal
                            }
                        }
                    }
                    // 清空诊断
                    if (FeeTypeHelper.INSTANCE.mapInsuranceType(medicareData?.feeTypeBean?.fullName) != "自费") {
                        // Diagnoses survive only when mapInsuranceType returns the "自费" label. Any
                        // other result clears them.
                        medicareData?.diagnosisList = null
                    }
                    //隐藏处理
                    if (medicareData?.wpcfStatus == 1) {
                        // 外配处方，清空科室
                        medicareData?.deptByMedicareBean = null
                        // Under wpcfStatus 1, a fee type is kept only if it is "自费" or "外配处方", and
                        // "自费" also needs wpcfZfStatus 1. For example, wpcfZfStatus 0 with "自费"
                        // passes the first check, but the second check nulls it.
                        medicareData?.feeTypeBean?.also {
                            if (it.fullName != "自费" && it.fullName != "外配处方") {
                                medicareData?.feeTypeBean = null
                            }
                            if (medicareData?.wpcfZfStatus != 1 && it.fullName == "自费") {
                                medicareData?.feeTypeBean = null
                            }
                        }
                    } else {
                        // Without the wpcfStatus flag, "外配处方" is not allowed, and its department
                        // is dropped along with it.
                        if (medicareData?.feeTypeBean?.fullName == "外配处方") {
                            medicareData?.feeTypeBean = null
                            medicareData?.deptByMedicareBean = null
                        }
                        // With posPayStatus 1 and ybStatus not 1, only "自费" survives. A null fee
                        // type also passes the != check, so in that case the department is
                        // cleared.
                        if (mhsInfo.posPayStatus == 1) {
                            if ((mhsInfo.ybStatus != 1) && (medicareData?.feeTypeBean?.fullName != "自费")) {
                                medicareData?.feeTypeBean = null
                                medicareData?.deptByMedicareBean = null
                            }
                        }
                    }
                }
            }
            medicareData
        }

        // A single value is emitted: the merged RecipeInfoBean or null.
        emit(recipeInfo)
    }

    fun queryMhsBasicInfo(idCardNo: String, name: String) = liveData<Any>(Dispatchers.IO) {
        val params = hashMapOf<String, Any>().apply {
            put("name", name)
            put("idCardNo", idCardNo)
        }
        runBlocking {
            val mhsInfo = async {
                CoroutineRequests.request(this@MedicareViewModel, {
                    doctorApi().getMhsBasicInfo(
                        buildParams(
                            Pair("idCardNo", idCardNo),
                            Pair("name", name)
                        )
                    )
                }) {
                    emit(it)
                    true
                }
            }
            // Data is emitted only when non-null. On failure the observer sees only what the error
            // callback emitted.
            mhsInfo.await()?.data?.apply {
                emit(this)
            }
        }
    }


    /**
     * Emits a ChangeOrgInfo when the recipe's organisation is one of the doctor's but not the
     * current one, so the doctor switches before signing; otherwise the response or failure.
     */
    fun fetchDoctorOrg(doctorId: String?) = liveData<Any?> {
        val r = fetch({ doctorApi().listOrgsByDoctor(buildParams("doctorId" to doctorId)) })
        val org = RecipeStore.instance.orgInfo()
        val code = org?.organizationCode
        // This is true only when the response data is a list containing an OrgInfoBean whose code
        // matches the recipe's organisation. A failed response or non-list data gives null.
        val own = ((r as? BaseResponse<*>)?.data as? List<*>)?.any { (it as? OrgInfoBean)?.organizationCode == code }
        // The switch prompt also needs the recipe's organisation to differ from
        // AppConfig.getOrgCode(). If it already equals the current organisation, the raw response
        // r is emitted instead.
        emit(if (code != null && own == true && code != AppConfig.getOrgCode()) ChangeOrgInfo(
            hintString = "该处方属于${org?.organizationName}，需切换到该机构后签名", organizationCode = code
        ) else r)
    }

    /** Null on failure. */
    fun updateLastOrg(orgCode: String?) = liveData {
        val r = fetch({ doctorApi().updateLastOrg(orgCode) }) as? BaseResponse<*>
        // result is the response data cast to Boolean, or null when the data is not a Boolean, and
        // errMsg comes from getErrorMsg().
        emit(r?.let { UpdateLastOrgBean(result = it.data as? Boolean, errMsg = it.getErrorMsg()) })
    }
}
