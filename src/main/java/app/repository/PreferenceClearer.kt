package app.repository

import repository.Task
import app.storage.RemoteConfig

class PreferenceClearer(
    private val store: RemoteConfig
) : Task {
    override fun describe() = "1"

    /**
     * Cancelling this task clears the whole preference store.
     */
    override fun cancel() {
        store.clear()
    }
}
