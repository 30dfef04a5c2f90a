package ui.core

/**
 * Marker for the events the UI sends to a screen's store.
 */
interface AuthStoreEvent
