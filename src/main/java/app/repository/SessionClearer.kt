/*
 * Clearing this object clears the injected FirebaseService store.
 */
package app.repository

import app.domain.Clearable
import app.storage.FirebaseService

class SessionClearer(
    private val store: FirebaseService
) : Clearable {
    override fun clear() {
        store.clear()
    }
}
