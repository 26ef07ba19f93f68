/*
 * Carries a prescription's fee type, medical-insurance department, diagnosis list and seven
 * nullable integer status flags, and copies them through an Android Parcel by hand. writeToParcel
 * writes each field in constructor order, putting a marker int before each one: 0 for null, or 1
 * followed by the value. Creator.createFromParcel reads the same markers and values in the same
 * order. So any field added, removed or reordered must change both methods together, or every
 * later read will be shifted.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import kotlinx.parcelize.parcelableCreator

/**
 * The status fields default to 0 but are nullable, and the parcel format keeps null and 0 apart.
 */
data class RecipeInfoBean(
    var feeTypeBean: FeeTypeBean? = null,
    var deptByMedicareBean: DeptByMedicareBean? = null,
    var diagnosisList: MutableList<ClinicalDiagnosisBean>? = arrayListOf(),
    var ybStatus: Int? = 0,
    var posPayStatus: Int? = 0,
    var wpcfStatus: Int? = 0,
    var wpcfZfStatus: Int? = 0,
    var mhsStatus: Int? = 0,
    var visitStatus: Int? = 0,
    var mhsUserStatus: Int? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeInfoBean> = Creator()
    }

    class Creator : Parcelable.Creator<RecipeInfoBean> {
        override fun createFromParcel(parcel: Parcel): RecipeInfoBean {
            // Arguments are evaluated left to right, so each readInt consumes the marker, and then
            // the value, that writeToParcel wrote for the matching field.
            return RecipeInfoBean(
                if (parcel.readInt() == 0) null else parcelableCreator<FeeTypeBean>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DeptByMedicareBean>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The count was written before the items. For two diagnoses the stream holds
                    // 1, 2 and then two item records.
                    val diagnosisListSize = parcel.readInt()
                    val diagnosisList = ArrayList<ClinicalDiagnosisBean>(diagnosisListSize)
                    for (i in 0 until diagnosisListSize) {
                        // Each item is read through its type's creator, which must consume exactly
                        // what that item's writeToParcel wrote.
                        diagnosisList.add(parcelableCreator<ClinicalDiagnosisBean>().createFromParcel(parcel))
                    }
                    diagnosisList
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecipeInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only the 0 marker, so the reader skips straight to the next field.
        if (feeTypeBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feeTypeBean?.writeToParcel(parcel, flags)
        }

        if (deptByMedicareBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deptByMedicareBean?.writeToParcel(parcel, flags)
        }

        if (diagnosisList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the items so that the reader knows how many records to
            // loop over.
            parcel.writeInt(diagnosisList!!.size)
            for (item in diagnosisList!!) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (ybStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A ybStatus of 0 is written as 1 then 0, while null is written as a lone 0.
            parcel.writeInt(ybStatus!!)
        }

        if (posPayStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(posPayStatus!!)
        }

        if (wpcfStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wpcfStatus!!)
        }

        if (wpcfZfStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wpcfZfStatus!!)
        }

        if (mhsStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mhsStatus!!)
        }

        if (visitStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(visitStatus!!)
        }

        if (mhsUserStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mhsUserStatus!!)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
