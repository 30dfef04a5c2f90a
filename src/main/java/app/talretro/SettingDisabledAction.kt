/*
 * Builds a callback that re-dispatches Event.Initialize(false) when invoked.
 */
package app.talretro

import app.cardusage.notification.Event

fun SettingDisabledAction(
    dispatch: (Event) -> Unit
): () -> Unit = {
    dispatch(Event.Initialize(false))
}
