/*
 * A shared lambda that does nothing, for places needing an action.
 */
package composables

val NoOpAction: () -> Unit = {}
