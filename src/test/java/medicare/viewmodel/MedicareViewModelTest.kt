/*
 * Calls the medicare view model against the test server. It checks the departments for each fee
 * type, the processed visit records and the insurance info lookups. It also checks how
 * initMedicareData filters the recipe info cached in RecipeStore, depending on the organization
 * code set in UserSession. Each call's asynchronous result is read with await, which can hand back
 * an error object instead of data.
 */
package medicare.viewmodel

import app.UserSession
import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.bean.recipe.ClinicalDiagnosisBean
import com.bridavo.doctor.bean.recipe.MedicalVisitRecordsItemBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.bean.recipe.medicare.MhsBasicInfoBean
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MedicareViewModelTest : ServerTest() {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own view
     * model.
     */
    private val vm = MedicareViewModel()

    @Test
    fun S4_deptsVisitRecordsAndInsuranceInfo() {
        // Maps the departments to their names, or gives null when the result is not a list.
        fun depts(type: String?) = (await(vm.getDeptByMedicareCode(type)) as? List<*>)?.map { (it as DeptByMedicareBean).medicareDeptName }
        assertEquals(listOf("中医科", "针灸科"), depts("市医保"))
        // 自费 also lists 内科, which 市医保 does not.
        assertEquals(listOf("中医科", "内科", "针灸科"), depts("自费"))
        assertEquals(null, depts(null))
        // A null fee type gives no list and a toast asking for a fee type.
        assertEquals("请选择费用类型", lastToast())

        val visits = await(vm.getMhsListProcessed("110101197901011234")) as List<*>
        assertEquals(listOf("高血压"), visits.map { (it as MedicalVisitRecordsItemBean).jbmc })
        // An id number with no visits gives an empty list.
        assertEquals(emptyList<Any>(), await(vm.getMhsListProcessed("110105199203034567")))

        val info = await(vm.queryMhsBasicInfo("110101197901011234", "张三")) as MhsBasicInfoBean
        assertEquals("市职工医保" to "1200.50", info.insuranceType to info.balance)
        // A name that does not match the id number comes back as an ApiException.
        assertTrue(await(vm.queryMhsBasicInfo("110101197901011234", "李四")) is ApiException)
    }

    @Test
    fun S4_initialMedicareDataFiltersTheCachedChoice() {
        // Sets the organization, caches recipe info with the given fee type, department 内科 and one
        // blank diagnosis, then runs initMedicareData(true).
        fun init(org: String, fee: String): RecipeInfoBean {
            UserSession.setOrganizationCode(org)
            RecipeStore.setRecipeInfo(RecipeInfoBean(FeeTypeBean(fee, ""), DeptByMedicareBean(medicareDeptName = "内科"),
                mutableListOf(ClinicalDiagnosisBean())))
            return await(vm.initMedicareData(true))!!
        }
        init("ORG301", "市职工医保").run {
            // ORG301 with 市职工医保 keeps the fee type and department but drops the diagnosis list.
            assertEquals(listOf(1, "市职工医保", "内科", null), listOf(ybStatus, feeTypeBean?.fullName, deptByMedicareBean?.medicareDeptName, diagnosisList))
        }
        // 自费 keeps the single cached diagnosis.
        init("ORG301", "自费").run { assertEquals(1, diagnosisList!!.size) }
        // ORG301 drops 外配处方 along with the department.
        init("ORG301", "外配处方").run { assertEquals(null to null, feeTypeBean to deptByMedicareBean) }
        // ORG302 keeps 外配处方 but drops the department.
        init("ORG302", "外配处方").run { assertEquals("外配处方" to null, feeTypeBean?.fullName to deptByMedicareBean) }
        // ORG302 reports wpcfStatus 1 and drops 市职工医保.
        init("ORG302", "市职工医保").run { assertEquals(1 to null, wpcfStatus to feeTypeBean) }
    }
}
