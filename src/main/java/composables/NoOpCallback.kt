/*
 * A shared lambda that does nothing, for places needing a callback.
 */
package composables

val NoOpCallback: () -> Unit = {}
