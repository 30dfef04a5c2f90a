/*
 * Gives a handler that ignores every invocation.
 */
package app.talretro

fun NoOpHandler(): () -> Unit = {}
