package com.bridavo.doctor.bean.treatment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A service item; price is a decimal string so that totals add up exactly. */
@Parcelize
data class ServiceProductBean(
    var productId: Long? = null,
    var productName: String? = null,
    var price: String? = null,
    var count: Int = 0,
) : Parcelable

/** The write-off (verification) records of a service order. */
data class TreatmentVerifyRecordDetailBean(var writeOffRecordList: List<WriteOffRecordDTO>? = null) {
    data class WriteOffRecordDTO(
        var createTime: String? = null,
        var adminName: String? = null,
        var writeOffProductList: List<WriteOffProduct?>? = null,
        var remark: String? = null,
        var writeOffImgList: List<WriteOffImg?>? = null,
    )

    data class WriteOffProduct(var endTime: String? = null, var writeOffDrugName: String? = null, var writeOffServiceQuantStr: String? = null)

    data class WriteOffImg(var url: String? = null)
}

/** A service order; status 1 open, 3 revoked; payStatus 0 unpaid, 1 paid. */
data class TreatmentOrderDetailBean(
    var orderNo: String? = null,
    var patientName: String? = null,
    var organizationName: String? = null,
    var price: String? = null,
    var status: Int? = null,
    var payStatus: Int? = null,
    var createTime: String? = null,
    var productList: List<Product>? = null,
) {
    data class Product(var productName: String? = null, var num: Int? = null)
}

// Beans of DoctorApi whose fields no code reads.
class TreatmentOrderListBean
class TreatmentOrderVerityParameterBean
