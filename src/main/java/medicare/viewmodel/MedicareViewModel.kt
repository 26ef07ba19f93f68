package medicare.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.bridavo.doctor.bean.recipe.MedicalVisitRecordsItemBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import g.c.a.d.k0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import medicare.base.BaseViewModel
import medicare.base.CoroutineRequests
import medicare.helper.FeeTypeHelper
import medicare.ui.recipe.RecipeCache
import medicare.util.DateUtil

class MedicareViewModel : BaseViewModel() {

    fun getDeptByMedicareCode(medicareType:String): LiveData<Any> {
        return liveRequest({
            CoroutineRequests.api().getDeptByMedicareCode(
                buildParams(
                    Pair("medicareType", medicareType)
                )
            )
        })
    }


    fun getMhsListProcessed(idCardNo: String) = liveData<Any?>(Dispatchers.IO) {

        // Both bounds are "yyyyMMdd" strings 90 days apart.
        val end = k0.g(k0.h("yyyyMMdd"))
        val start = DateUtil.addDays(k0.f(), -90, "yyyyMMdd")

        val params = hashMapOf<String, Any>().apply {
            put("startTime", end)
            put("endTime", start)
            put("idCardNo", idCardNo)
        }
        // runBlocking holds the IO thread until the request and both emits finish.
        runBlocking {
            val mhsList = async {
                CoroutineRequests.request(this@MedicareViewModel, {
                    CoroutineRequests.api().listMhs(params)
                }) {
                    // Observers may get two values of different types: this callback's argument
                    // first, then the mapped list, which is null when no data arrives.
                    emit(it)
                    true
                }
            }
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


    /**
     * Emits null when the organisation medicare lookup returns no data; otherwise emits one
     * RecipeInfoBean whose fee type, department and diagnoses pass the filters below, applied in
     * this order.
     */
    fun initMedicareData(isFromRecipe: Boolean) = liveData(Dispatchers.IO) {

        val recipeInfo = runBlocking {
            val mhsInfo = async {
                CoroutineRequests.request(this@MedicareViewModel, {
                    CoroutineRequests.api().getOrgMedicare()
                })
            }.await()?.data
            var medicareData: RecipeInfoBean? = null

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
                    if (isFromRecipe) {
                        val info = RecipeCache.holder.currentRecipe()
                        if (info != null) {
                            // The cached fee type replaces the value only when it is non-null,
                            // while department and diagnoses are copied as they are, nulls
                            // included.
                            info.feeTypeBean?.let {
                                medicareData?.feeTypeBean = it
                            }
                            medicareData?.deptByMedicareBean = info.deptByMedicareBean
                            medicareData?.diagnosisList = info.diagnosisList
                        }
                    } else {
                        if (RecipeCache.holder.recipeType() == "RecipeTypeAsk") {
                            val p = hashMapOf<String, Any>().apply {
                                put("source", "A")
                                put("sourceNo", RecipeCache.holder.sourceNo())
                            }
                            async {
                                CoroutineRequests.request(this@MedicareViewModel, {
                                    CoroutineRequests.api().getLastPrescriptionData(p)
                                })
                            }.await()?.data?.apply {
                                // A department is taken from the last prescription only when it
                                // also carries a fee type name; diagnoses are copied in every
                                // case.
                                if (!feeTypeFullName.isNullOrEmpty()) {
                                    medicareData?.feeTypeBean =
                                        FeeTypeHelper.toFeeTypeBean(feeTypeFullName)
                                    if (!departmentName.isNullOrEmpty()) {
                                        medicareData?.deptByMedicareBean =
                                            DeptByMedicareBean(
                                                departmentName = departmentName,
                                                departmentMedicareCode = departmentMedicareCode
                                            )
                                    }
                                }
                                medicareData?.diagnosisList = diseasesOriginal
                            }
                        }
                    }
                    // 清空诊断
                    if (FeeTypeHelper.standardName(medicareData?.feeTypeBean?.fullName) != "自费") {
                        medicareData?.diagnosisList = null
                    }
                    //隐藏处理
                    if (medicareData?.wpcfStatus == 1) {
                        // 外配处方，清空科室
                        medicareData?.deptByMedicareBean = null
                        // Only "外配处方", or "自费" when wpcfZfStatus is 1, may remain as the fee type
                        // here.
                        medicareData?.feeTypeBean?.also {
                            if (it.fullName != "自费" && it.fullName != "外配处方") {
                                medicareData?.feeTypeBean = null
                            }
                            if (medicareData?.wpcfZfStatus != 1 && it.fullName == "自费") {
                                medicareData?.feeTypeBean = null
                            }
                        }
                    } else {
                        if (medicareData?.feeTypeBean?.fullName == "外配处方") {
                            medicareData?.feeTypeBean = null
                            medicareData?.deptByMedicareBean = null
                        }
                        // With posPayStatus 1 and ybStatus not 1, only a "自费" fee type is kept,
                        // and the department is cleared along with any other.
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
                    CoroutineRequests.api().getMhsBasicInfo(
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
            // Nothing more is emitted when data is null.
            mhsInfo.await()?.data?.apply {
                emit(this)
            }
        }
    }

}
