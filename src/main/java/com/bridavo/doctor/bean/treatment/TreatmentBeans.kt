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

// Beans of DoctorApi whose fields no code reads.
class TreatmentOrderDetailBean
class TreatmentOrderListBean
class TreatmentOrderVerityParameterBean
