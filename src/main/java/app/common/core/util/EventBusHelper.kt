/*
 * Posts events to EventBus's default bus; instance returns the object itself.
 */
package app.common.core.util

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    val instance get() = this

    fun post(event: Any) = EventBus.getDefault().post(event)
}
