/*
 * Returns a callback that does nothing when invoked.
 */
package app.talretro

fun NoOpCallback(): () -> Unit = {}
