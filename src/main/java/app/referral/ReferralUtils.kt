/*
 * Keeps the state of one referral flow in a single MMKV store: patient, medical record,
 * prescription, chosen diagnoses, recipe type, service items and two integer flags. Each save
 * method sets a private companion field and encodes the same value under a fixed key, but each
 * getter decodes from the store, so reads reflect the last save even across restarts. clearAll
 * empties every key at once. Two helpers derive a two-decimal price total and a joined diagnosis
 * string.
 */
package app.referral

import com.tencent.mmkv.MMKV
import com.bridavo.doctor.bean.emr.EmrInfoBean
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.recipe.DiseasesOriginalBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.ServiceProductListBean
import com.bridavo.doctor.bean.treatment.ServiceProductBean
import app.support.common.data.cache.ProductCacheHolder
import java.math.BigDecimal

class ReferralUtils {


    companion object {
        /**
         * 存储
         */
        fun getStorage(): MMKV {
            // Every key below lives in this one store, so clearAll wipes all of them together.
            return MMKV.mmkvWithID("ReferralUtils")
        }

        /**
         * 病人基本信息
         */
        private var patientInfo: PatientInfo? = null

        /**
         * The field and the "PatientInfo" key get the same value, but getPatientInfo reads only
         * the key.
         */
        fun savePatientInfo(data: PatientInfo?) {
            patientInfo = data
            getStorage().run {
                encode("PatientInfo", data)
            }
        }

        fun getPatientInfo(): PatientInfo? {
            // Yields null when nothing is stored under "PatientInfo", for instance after clearAll;
            // the other Parcelable getters behave the same way.
            return getStorage().decodeParcelable("PatientInfo", PatientInfo::class.java)
        }

        /**
         * 选中的病人详细
         */
        private var patientId: String? = ""

        fun savePatientId(data: String?) {
            patientId = data
            getStorage().run {
                encode("patientId", data)
            }
        }


        /**
         * 电子病历内容
         */
        private var emrInfo: EmrInfoBean? = null

        fun saveEmrInfo(data: EmrInfoBean?) {
            emrInfo = data
            getStorage().run {
                encode("EmrInfoBean", data)
            }
        }

        fun getEmrInfo(): EmrInfoBean? {
            return getStorage().decodeParcelable(
                "EmrInfoBean", EmrInfoBean::class.java
            )
        }

        /**
         * 处方笺
         */
        private var recipeInfo: RecipeInfoBean? = null

        fun saveRecipeInfo(data: RecipeInfoBean?) {
            recipeInfo = data
            getStorage().run {
                encode("RecipeInfoBean", data)
            }
        }

        fun getRecipeInfo(): RecipeInfoBean? {
            return getStorage().decodeParcelable(
                "RecipeInfoBean", RecipeInfoBean::class.java
            )
        }


        /**
         * isMgbz 标志
         */
        private var mgbzFlag: Int = 0

        fun saveMgbzFlag(data: Int) {
            mgbzFlag = data
            getStorage().run {
                encode("isMgbz", data)
            }
        }

        fun getMgbzFlag(): Int {
            // A flag that was never saved, or was wiped by clearAll, decodes as 0, the MMKV
            // default for a missing int key.
            return getStorage().decodeInt("isMgbz")
        }

        fun setDiagnosisLockState(state: Int) {
            // Lock state has no in-memory copy: it exists only under "diagnosisLockState" and also
            // reads back as 0 when absent.
            getStorage().encode("diagnosisLockState", state)
        }

        fun getDiagnosisLockState(): Int = getStorage().decodeInt("diagnosisLockState")

        /**
         * 选中的诊断
         */
        private var diseasesOriginal: DiseasesOriginalBean? = null
        fun saveDiseasesOriginal(data: DiseasesOriginalBean?) {
            diseasesOriginal = data
            getStorage().run {
                encode("diseasesOriginal", data)
            }
        }

        fun getDiseasesOriginal(): DiseasesOriginalBean? {
            return getStorage().decodeParcelable(
                "diseasesOriginal", DiseasesOriginalBean::class.java
            )
        }

        /**
         * 处方类型
         */
        private var recipeType: String? = ""
        fun saveRecipeType(data: String?) {
            recipeType = data
            getStorage().run {
                // Stored under "sRecipeType" rather than the field's name, and getRecipeType must
                // use this exact key.
                encode("sRecipeType", data)
            }
        }

        fun getRecipeType(): String? {
            return getStorage().decodeString("sRecipeType")
        }

        /**
         * 服务项目
         */
        private var serviceProductList: ServiceProductListBean? = null
        fun saveServiceProductList(data: ServiceProductListBean?) {
            serviceProductList = data
            getStorage().run {
                encode("serviceProductList", data)
            }
        }

        fun getServiceProductList(): ServiceProductListBean? {
            return getStorage().decodeParcelable(
                "serviceProductList", ServiceProductListBean::class.java
            )
        }

        fun restoreServiceProductList() {
            // The holder's list is read and persisted here before ProductCacheHolder.clear runs on
            // the next line, so keep this order.
            saveServiceProductList(ProductCacheHolder.getServiceProductList())
            ProductCacheHolder.clear()

        }
        /**
         *  科室名
         */
        private var departmentName: String = ""

        /**
         *  医院名
         */
        private var hospitalName: String = ""

        /**
         * 医生名
         */
        private var doctorName: String = ""

        /**
         * 病人名
         */
        private var patientName: String = ""

        /**
         * 最后一次更新的时间
         */
        private var lastUpdateTime: Long? = 0L

        /**
         * 处方号
         */
        private var recipeCode: String = ""

        /**
         * 订单号
         */
        private var orderNo: String = ""

        /**
         * 开具-备注说明
         */
        private var remark: String = ""

        /**
         * 开具-其他说明
         */
        private var extraRemark: String = ""


        /**
         * 计算服务项目总价
         */
        fun calcTotalPrice(data: List<ServiceProductBean>?): String {
            // Summing in BigDecimal avoids binary rounding, and a null list skips the loop and
            // returns "0.00".
            var totalPrice = BigDecimal.ZERO
            data?.let {
                for (item in data) {
                    val price = BigDecimal(item.price)
                    val count = BigDecimal(item.count)
                    // Adds price × count for each item: prices 12.5 and 3 with counts 2 and 1 give
                    // 25 + 3 = 28, returned as "28.00".
                    totalPrice += price * count
                }
            }
            // setScale(2) without a rounding mode only pads; a total with a nonzero third decimal,
            // such as 1.005, makes it throw ArithmeticException.
            return totalPrice?.setScale(2).toString() ?: "0.00"
        }

        fun getDiagnosisNames(): String? {
            // Names A and B give "A；B"; null when no diagnosis or list is stored, and "" for an
            // empty list.
            return getDiseasesOriginal()?.diagnosisList?.joinToString(separator = "；") { it.name.toString() }
        }

        fun clearAll() {
            // After this, the getters return null or 0, while the private fields keep their last
            // values.
            getStorage().clearAll()
        }

    }
}
