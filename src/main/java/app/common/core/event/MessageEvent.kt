package app.common.core.event

import com.bridavo.doctor.bean.event.IEventBusEvent

/** A coded bus message; code 36: a registration or reservation got its prescription (recipeId = the order no.). */
class MessageEvent private constructor(val code: Int) : IEventBusEvent {
    private var id: String? = null

    fun setRecipeId(id: String?) {
        this.id = id
    }

    fun getRecipeId() = id

    companion object {
        @JvmStatic
        fun of(code: Int) = MessageEvent(code)
    }
}
