/*
 * Requests for the classical-programme pages: banner, paged list, detail, pin, collect, invoke and
 * set-as-common. Most calls hand their result to request. setTop instead goes through send and
 * writes the answer's data into a private LiveData, which setTopLiveData exposes read-only.
 */
package app.shared.core.ui.recipe.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.doctorApi
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean

/** The classical programmes (经方) list. */
class PlatformRecipeViewModel : BaseViewModel() {
    /**
     * Holds the last pin answer; it is set to null when the reply or its data is null.
     */
    private val setTop = MutableLiveData<RecipeSetTopBean?>()

    fun bannerLiveData() = request({ doctorApi().getPlatformBannerInfo() })

    /** Emits through setTopLiveData: the new state, or null on failure. */
    fun setTop(id: String, top: Boolean) = send({
        // true goes as isTop 1 and false as 0.
        doctorApi().setClassicalProgrammeTop(buildParams("id" to id, "isTop" to if (top) 1 else 0))
    }) { setTop.value = it?.data }

    fun setTopLiveData(): LiveData<RecipeSetTopBean?> = setTop

    fun pageList(page: Int, dosageForm: String?, keyword: String, isInvoke: String, orgCode: String?, status: Int) = request({
        // The page size is fixed at 20; dosageForm and orgCode are passed even when null.
        doctorApi().listClassicalProgrammes(buildParams(
            "pageNo" to page, "pageSize" to 20, "dosageForm" to dosageForm, "keyword" to keyword,
            "isInvoke" to isInvoke, "organizationCode" to orgCode, "status" to status,
        ))
    })

    /**
     * Collecting sends isCollect 1 and uncollecting sends 0.
     */
    fun collectRecipe(id: String, collect: Boolean) =
        request({ doctorApi().collectClassicalProgramme(buildParams("id" to id, "isCollect" to if (collect) 1 else 0)) })

    fun getDetail(id: String) = request({ doctorApi().getClassicalProgrammeDetail(id) })

    fun invoke(id: String) = request({ doctorApi().invokePlatformProgramme(buildParams("id" to id)) })

    fun setCommon(id: String, name: String?) = request({ doctorApi().setUpCommonPrescription(id, name) })
}
