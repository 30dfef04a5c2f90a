/*
 * Supplies an empty callback where an action is required.
 */
package app.talretro

fun NoOpAction(): () -> Unit = {}
