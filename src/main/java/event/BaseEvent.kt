package event

/**
 * Marker for the events a BaseViewModel carries to its screens (MainDestination, HomeEvent).
 */
interface BaseEvent
