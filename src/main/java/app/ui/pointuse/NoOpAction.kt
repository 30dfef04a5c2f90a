/*
 * Holds a shared no-argument callback that does nothing, used as a default tap handler.
 */
package app.ui.pointuse

val NoOpAction: UnitAction = {}
