/*
 * Clears the wrapped slot on cancel, and describe returns a constant string.
 */
package app.repository

import repository.Task
import app.di.wrap.ValueSlot

class PreferenceClearer(
    private val store: ValueSlot<*>
) : Task {
    override fun describe() = "1"

    override fun cancel() {
        store.clear()
    }
}
