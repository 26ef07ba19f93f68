/*
 * Keeps the logged-in doctor's token, user record and organization code in the MMKV store
 * "UserSession"; every getter reads the store afresh, so nothing is cached here.
 */
package app

import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.bean.mine.UserBean
import com.tencent.mmkv.MMKV

/** The logged-in doctor, kept in MMKV. */
object UserSession {
    /**
     * A getter, so the store is looked up by ID on each access rather than held in a field.
     */
    private val kv get() = MMKV.mmkvWithID("UserSession")

    fun setToken(token: String?) = kv.encode("token", token)
    /**
     * Yields "" when no token is stored.
     */
    fun getToken(): String = kv.decodeString("token") ?: ""
    fun setUser(user: UserBean?) = kv.encode("user", user)
    fun currentUser(): UserBean? = kv.decodeParcelable("user", UserBean::class.java)
    /**
     * Yields "" when no user or no userId is stored.
     */
    fun getUserId(): String = currentUser()?.userId ?: ""
    fun getPhone(): String = currentUser()?.phone ?: ""
    fun doctorId(): String? = currentUser()?.doctorId
    fun getOrganizationId(): Any? = currentUser()?.organizationId
    fun setOrganizationCode(code: String?) = kv.encode("orgCode", code)
    fun getOrganizationCode(): String? = kv.decodeString("orgCode")

    /** The scene key of the recipe being written (RecipeTypeNormal, RecipeTypeAsk…). */
    fun getRecipeType(): String? = RecipeStore.recipeType()
    /**
     * Removes every key in this store: token, user and orgCode.
     */
    fun clear() = kv.clearAll()
}
