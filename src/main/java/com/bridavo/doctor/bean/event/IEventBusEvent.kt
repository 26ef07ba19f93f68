package com.bridavo.doctor.bean.event

/** Marks what is posted on the EventBus. */
interface IEventBusEvent
