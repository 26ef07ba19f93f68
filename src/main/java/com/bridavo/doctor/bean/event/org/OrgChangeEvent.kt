/*
 * A field-less EventBus event that subscribers match by type alone.
 */
package com.bridavo.doctor.bean.event.org

import com.bridavo.doctor.bean.event.IEventBusEvent

class OrgChangeEvent : IEventBusEvent
