/*
 * Drives the platform recipe list against the test server: it filters by dosage form and by search
 * text, collects and pins rows, sets a recipe as common from its detail page, and checks invoke
 * mode, which copies a recipe into RecipeStore. The helpers read names from the list adapter's
 * data and find a row by the index of its name in that data, so row lookups follow the current
 * filter. Assertions made after each action check both the toast and the reordered list.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.doctor.core.ui.recipe.RecipeStore
import app.support.common.data.cache.ProductCacheHolder
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.testing.*
import com.bridavo.doctor.ui.main.MainActivity
import com.bridavo.doctor.ui.recipe.adapter.PlatformRecipeListAdapter
import com.example.sodoctor.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class PlatformRecipeTest : ServerTest() {
    /**
     * isInvoke is passed as the string "0" or "1"; the default opens the page in browse mode with
     * no fixed form.
     */
    private fun open(isInvoke: String = "0", form: String? = null): Activity = launch { AllPlatformRecipesActivity.start(it, isInvoke, form) }

    private fun data(a: Activity) = (a.findViewById<RecyclerView>(R.id.rv_list).adapter as PlatformRecipeListAdapter).data
    private fun names(a: Activity) = data(a).map { it.name }
    /**
     * Looks up the view holder at the name's position in the adapter data, so the row has to be
     * laid out on screen for the !! to pass.
     */
    private fun row(a: Activity, name: String): View = rows(a, R.id.rv_list).findViewHolderForAdapterPosition(names(a).indexOf(name))!!.itemView
    /**
     * Asserts that the button is shown before returning it, so a hidden button fails here instead
     * of being tapped silently.
     */
    private fun button(a: Activity, name: String, id: Int): View = row(a, name).findViewById<View>(id).also { assertTrue(it.isShown) }

    /**
     * Opens the form picker from tv_ji_xing and taps the i-th picker row; index 2 selects 中药饮片,
     * and index 0 is used to get the full list back.
     */
    private fun form(a: Activity, i: Int) {
        tap(a.findViewById(R.id.tv_ji_xing))
        tap(rows(a, R.id.rv_content).findViewHolderForAdapterPosition(i)!!.itemView)
    }

    @Test
    fun L1_listFiltersCollectsAndPins() {
        val a = open()
        assertEquals(listOf("桂枝汤", "四君子汤", "当归补血汤"), names(a))
        form(a, 2)
        assertEquals("中药饮片", a.findViewById<TextView>(R.id.tv_ji_xing).text.toString())
        assertEquals(listOf("四君子汤"), names(a))
        form(a, 0)
        val search = a.findViewById<TextView>(R.id.et_search)
        search.text = "当归"
        calm()
        assertEquals(listOf("当归补血汤"), names(a))
        search.text = "无此方"
        calm()
        assertEquals(emptyList<String>(), names(a))
        // Clearing the search restores all three rows, which the collect and pin taps below need.
        search.text = ""
        calm()

        tap(button(a, "桂枝汤", R.id.iv_collect))
        assertEquals("添加收藏成功", lastToast())
        tap(button(a, "四君子汤", R.id.iv_collect))
        assertEquals("取消收藏成功", lastToast())
        tap(button(a, "当归补血汤", R.id.tv_recipe_set_top))
        assertEquals("置顶成功", lastToast())
        // Pinning moves 当归补血汤 to the top, and the other two keep their order.
        assertEquals(listOf("当归补血汤", "桂枝汤", "四君子汤"), names(a))
        // A freshly opened page reads the server state again; a blank isCollectTime means not
        // collected, so in pinned order only 桂枝汤 is collected: true, false, true.
        assertEquals(listOf(true, false, true), data(open()).map { it.isCollectTime.isNullOrBlank() })
        tap(button(a, "当归补血汤", R.id.tv_recipe_set_top))
        assertEquals("取消成功", lastToast())

        tap(row(a, "桂枝汤"))
        val d = follow<PlatformRecipeDetailActivity>(a)
        // The detail text puts the name, its source and its fee on separate lines.
        assertEquals("桂枝汤\n出处：伤寒论\n费用：¥8.00", d.binding.tvContent.text.toString())
        tap(d.binding.tvAction)
        assertEquals("已设为常用", lastToast())
        // A second tap is refused because a common recipe with that name now exists.
        tap(d.binding.tvAction)
        assertEquals("常用方名称已存在", lastToast())
        // a failed load-more keeps the page: the next one still brings row 21
        withCopies("programmes", 18) { assertEquals(21, rowsAfterFailedLoadMore(open().findViewById(R.id.include_refresh_list))) }
    }

    @Test
    fun L1_myProgrammesFromMineMenuShowTheirBannerToAllProgrammes() {
        // Starts from the main activity so that the page is reached through the 我的方案 menu entry.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(home, "我的方案")
        val mine = follow<AllPlatformRecipesActivity>(home)
        val banner = mine.findViewById<ImageView>(R.id.iv_all_recipe)
        waitFor { banner.drawable is BitmapDrawable } // the stand-in's banner picture, loaded
        // This mode lists two of the three recipes.
        assertEquals(listOf("桂枝汤", "四君子汤"), names(mine))
        assertNotNull(mine.findText("我的方案"))
        tap(banner)
        // Tapping the banner opens another list page, titled 全部方剂.
        assertNotNull(follow<AllPlatformRecipesActivity>(mine).findText("全部方剂"))
    }

    @Test
    fun L1_invokeModeFixesFormAndFillsRecipe() {
        // The organization is set in RecipeStore before the page opens.
        RecipeStore.setOrgInfo(OrgInfoBean(301, "ORG301", "仁和中医诊所", 1))
        // Invoke mode with form KL hides the form picker and lists only the recipes that have that
        // form.
        val a = open("1", "KL")
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_ji_xing).visibility)
        assertEquals(listOf("桂枝汤", "当归补血汤"), names(a))
        tap(button(a, "桂枝汤", R.id.tv_recipe_invoke))
        val d = follow<PlatformRecipeDetailActivity>(a)
        assertEquals("调用", d.binding.tvAction.text.toString())
        tap(d.binding.tvAction)
        // Invoking closes the detail page and writes the programme id, the dosage type and the
        // drug ids (201 and 203) into the shared stores.
        assertTrue(d.isFinishing)
        assertEquals("1", RecipeStore.programmeId())
        assertEquals("classical", ProductCacheHolder.getDosageType())
        assertEquals(listOf(201L, 203L), RecipeStore.drugZyList()!!.drugList!!.map { it.pharmacopoeiaId })
    }
}
