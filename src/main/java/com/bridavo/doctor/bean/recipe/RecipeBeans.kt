package com.bridavo.doctor.bean.recipe

import com.fasterxml.jackson.annotation.JsonProperty

/** A list of drugs of one kind (DrugXiDetailBean or DrugZYBean). */
data class DrugSearchBean<T>(var drugList: MutableList<T>? = null)

/** A CY drug (西药/中成药) row. */
data class DrugXiDetailBean(var pharmacopoeiaId: Long = 0, var commonName: String? = null, var quantity: String? = null)

/** A herb (KL/YP) row. */
data class DrugZYBean(var pharmacopoeiaId: Long = 0, var commonName: String? = null, var quantity: String? = null)

/** The usage of a herbal recipe. */
data class DrugUserZYBean(
    var medicineUsage: String? = null,
    var medicineFreq: String? = null,
    var dosage: String? = null,
    var number: String? = null,
    var contraindications: String? = null,
    var medicationTime: String? = null,
)

data class ProcessMethodBean(var processId: Long? = null, var name: String? = null, var specification: String? = null)

/** The doctor's rights per category (1: may prescribe), clinic authentication (authTag "1") and signature. */
data class ElectronicSignatureBean(
    var zhongXiChengYao: Int? = null,
    var zhongYaoKeLi: Int? = null,
    var zhongYaoYinPian: Int? = null,
    var fuWuXiangMu: Int? = null,
    var yiYongCaiLiao: Int? = null,
    var authTag: String? = null,
    var electronicSignature: String? = null,
)

/** payStatus 0 unpaid, 1 paid, 2 refunded; paymentPolicy 2: instalments; sheetStatus 2 cancelled, 3 revoked, 4 done, 5 rejected. */
data class FastRecipeDetailInfoBean(
    var sheetId: Any? = null,
    var sheetNo: String? = null,
    var feeTypeFullName: String? = null,
    var paymentChannel: String? = null,
    var userPhone: String? = null,
    var hasEmr: Int? = null,
    var diseasesName: String? = null,
    var patientName: String? = null,
    var patientSex: String? = null,
    var patientAge: Any? = null,
    var patientPhone: String? = null,
    var presTime: String? = null,
    var prescriptionPrice: String? = null,
    var logisticFee: String? = null,
    var payStatus: Int? = null,
    var price: String? = null,
    var organizationName: String? = null,
    var patientCardNo: String? = null,
    var paymentPolicy: Int? = null,
    var hisPayCode: String? = null,
    var sheetStatus: Int? = null,
    var tradePlatform: String? = null,
    var timeEnd: String? = null,
    var transactionId: String? = null,
    var firstPayment: String? = null,
    var remainPayment: String? = null,
    var finalPayment: String? = null,
)

/** A row of the fast-recipe list; the codes as in FastRecipeDetailInfoBean. */
data class FastRecipeListInfoBean(
    var sheetId: Any? = null,
    var sheetNo: String? = null,
    var feeTypeFullName: String? = null,
    var paymentChannel: String? = null,
    var userPhone: String? = null,
    var patientName: String? = null,
    var presTime: String? = null,
    var price: String? = null,
    var hasEmr: Int? = null,
    var payStatus: Int? = null,
    var sheetStatus: Int? = null,
)

/** A dosage form of SelectDrugsTypeZhongActivity: code 4 中药饮片, 5 中成药. */
data class JiXingInfoBean(val name: String, val code: Int)

data class LastPreDataBean(
    var feeTypeFullName: String? = null,
    var departmentName: String? = null,
    var departmentMedicareCode: String? = null,
    var diseasesOriginal: MutableList<ClinicalDiagnosisBean>? = null,
)

/** An insurance visit record: date, hospital, disease, detail. */
data class MedicalVisitRecordsItemBean(val jsrq: String?, val yymc: String?, val jbmc: String?, val jyxqInfo: String?)

data class PreviewPresNoteBean(var presTitle: String? = null, var presName: String? = null, var presTypeCardImg: String? = null)

data class RecipePreviewPriceBean(
    var prescriptionPrice: String? = null,
    var processing: String? = null,
    var programmePrice: String? = null,
    var drugSale: String? = null,
    var drugAffairs: String? = null,
    var installment: Installment? = null,
) {
    /** 1: the audit fee tip shows. */
    @JsonProperty("isShowFee")
    private var showFee: Int? = null
    fun isShowFee() = showFee

    /** isSupport 1: the recipe may be paid in instalments. */
    data class Installment(@field:JsonProperty("isSupport") var isSupport: Int? = null)
}

/** A prescription sheet as RecipeDetailActivity shows it. */
data class PrescriptionDetailBean(
    var sheetNo: String? = null,
    var organizationName: String? = null,
    var patientName: String? = null,
    var patientSex: String? = null,
    var patientAge: Any? = null,
    var patientPhone: String? = null,
    var departmentName: String? = null,
    var diseasesName: String? = null,
    var presTime: String? = null,
    var price: String? = null,
    var feeTypeFullName: String? = null,
    var drugList: List<DrugXiDetailBean>? = null,
)

data class PrescriptionLogisticsInfoBean(var company: String? = null, var trackingNo: String? = null, var traces: List<Trace>? = null) {
    data class Trace(var time: String? = null, var text: String? = null)
}

/** The herbs of an invoked platform programme. */
data class InvokePlatformProgrammeBean(var programmeId: String? = null, var programmeType: Any? = null, var drugList: MutableList<DrugZYBean>? = null)

data class RecipeSetTopBean(@field:JsonProperty("isTop") var isTop: Int? = null)

/** The patient's pay code: an image address (or data URL). */
data class MiniProgramQRCodeBean(var qrCodeUrl: String? = null)

/** A sent SMS notice. */
data class RecipeSMSLogBean(var phone: String? = null, var createTime: String? = null)

// Beans of DoctorApi whose fields no code reads.
class CheckForZYBean
class CommonDrugsListBean
class InvokerProgrammeBean
