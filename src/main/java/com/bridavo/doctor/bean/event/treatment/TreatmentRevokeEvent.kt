/*
 * An EventBus event carrying a revoked service order's id, which may be null.
 */
package com.bridavo.doctor.bean.event.treatment

import com.bridavo.doctor.bean.event.IEventBusEvent

class TreatmentRevokeEvent(val orderId: Long?) : IEventBusEvent
