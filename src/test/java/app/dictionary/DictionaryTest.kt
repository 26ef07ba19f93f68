/*
 * Robolectric tests on a ServerTest base. They check label lookups, text helpers, the audio cache
 * directory, the SSL helpers and the device header. They also check the fee-type rules, which
 * depend on organisation flags and on the scene set in RecipeStore.
 */
package app.dictionary

import android.widget.EditText
import app.doctor.core.ui.recipe.RecipeStore
import app.network.RequestHeaders
import app.network.SslUtils
import app.text.TextHelper
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

class DictionaryTest : ServerTest() {
    @Test
    fun S3_labelsAndTextHelpers() {
        // Unknown or null keys give an empty label; null maps to "".
        assertEquals(listOf("西药/中成药", "中药颗粒", "中药饮片", ""), listOf("CY", "KL", "YP", null).map(RecipeTypes::getRecipeTypeName))
        // Gender 0 and null both map to 保密.
        assertEquals(listOf("男", "女", "保密", "保密"), listOf(1, 2, 0, null).map(GenderLabels.INSTANCE::getGenderLabel))
        assertEquals(listOf("关心提醒", "患教文章", "复诊复查", "疗效反馈"),
            listOf("care", "article", "review", "feedback").map(MessageTypeLabels.INSTANCE::getTypeLabel))
        // Orders take completed (已结束) and give "" for complete; appointments, below, take complete
        // and give "" for completed.
        assertEquals(listOf("全部", "待接诊", "退款/售后", "已结束", "进行中", ""),
            listOf("all", "waitTreatment", "refund", "completed", "processing", "complete").map(StatusLabels.INSTANCE::getOrderStatusLabel))
        assertEquals(listOf("未开始", "拼号中", "确认坐诊", "取消坐诊", "已结束", "已截止", ""),
            listOf("wait", "processing", "confirm", "cancel", "complete", "end", "completed").map(StatusLabels.INSTANCE::getAppointmentStatusLabel))

        // The test requires the directory to exist once the getter has been read.
        val dir = AudioMessageDir.INSTANCE.audioMessageDir
        assertEquals(File(RuntimeEnvironment.getApplication().cacheDir, "audio_message").path, dir)
        assertTrue(File(dir).isDirectory)

        // With the emoji filter, an appended chunk that holds an emoji, or ☆, is rejected whole:
        // 好转 is lost along with the emoji, leaving 头痛.
        val et = EditText(RuntimeEnvironment.getApplication()).apply { filters = arrayOf(TextHelper.EMOJI_FILTER) }
        et.setText("头痛"); et.append("好转\uD83D\uDE00"); et.append("☆")
        assertEquals("头痛", et.text.toString())
        // formatJson trims and pretty-prints objects with four-space indents. It returns [] and
        // malformed input unchanged, and gives a fixed message for an empty string.
        assertEquals(listOf("{\n    \"a\": [\n        1,\n        2\n    ]\n}", "[]", "{bad", "Empty/Null json content"),
            listOf(" {\"a\":[1,2]} ", "[]", "{bad", "").map(TextHelper::formatJson))

        // Only checks that the helpers build: a non-empty issuer list and a non-null factory.
        assertTrue(SslUtils.createTrustManager().acceptedIssuers.isNotEmpty() && SslUtils.createSslSocketFactory() != null)
        // deviceInfo must have three comma-separated parts: the first with a dash, the last
        // NETWORK_ plus a word. The value itself is the failure message.
        assertTrue(RequestHeaders.INSTANCE.deviceInfo, RequestHeaders.INSTANCE.deviceInfo.matches(Regex(".+-.+,.+,NETWORK_\\w+")))
    }

    @Test
    fun S3_feeTypesFollowOrgFlagsAndScene() {
        val h = FeeTypeHelper.INSTANCE
        // Arguments are the yb, wpcf and zf flags, and results are compared by fullName.
        fun names(yb: Int?, wpcf: Int?, zf: Int?) = h.getFeeTypes(yb, wpcf, zf).map { it.fullName }
        // In the normal scene, wpcf=1 puts 外配处方 first and zf=1 adds 自费; with all flags null it
        // still falls back to 自费.
        RecipeStore.setRecipeTypeKey("RecipeTypeNormal")
        assertEquals(listOf("自费"), names(1, 0, 1))
        assertEquals(listOf("自费"), names(null, null, null))
        assertEquals(listOf("外配处方", "自费"), names(1, 1, 1))
        assertEquals(listOf("外配处方"), names(1, 1, 0))
        // In the ask scene, yb=1 adds 医保移动支付 after 自费 even with zf=0, while yb=0 leaves only 自费.
        RecipeStore.setRecipeTypeKey("RecipeTypeAsk")
        assertEquals(listOf("自费", "医保移动支付"), names(1, 0, 0))
        assertEquals(listOf("自费"), names(0, 0, 0))
        // mapInsuranceType folds full names into 医保, 市医保 or 省医保, and 外配处方 or null fall to 自费.
        assertEquals(listOf("医保", "市医保", "市医保", "省医保", "自费", "自费"),
            listOf("医保移动支付", "市居民医保", "市职工医保", "省职工医保", "外配处方", null).map(h::mapInsuranceType))
        // createFeeType pairs the full name with its mapped short name.
        assertEquals(FeeTypeBean("省职工医保", "省医保"), h.createFeeType("省职工医保"))
    }
}
