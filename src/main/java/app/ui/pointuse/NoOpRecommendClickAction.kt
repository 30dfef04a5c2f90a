/*
 * Supplies a recommendation click handler that ignores its String and Boolean and does nothing.
 */
package app.ui.pointuse

@Suppress("UNUSED_PARAMETER")
val NoOpRecommendClickAction = { _: String, _: Boolean -> }
