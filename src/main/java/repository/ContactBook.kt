package repository

import app.auth.state.Resource
import app.model.GooglePayRegistrationInfo
import app.model.GooglePayTokenId

/**
 * Contact contract; the synced flag is stored through setSynced and read through isSynced,
 * separately from syncContacts.
 */
interface ContactBook {
    suspend fun getGooglePayRegisterInfo(): Resource<GooglePayRegistrationInfo>
    suspend fun hasContacts(): Boolean
    suspend fun getTokenId(name: String): Resource<GooglePayTokenId>
    suspend fun isSynced(): Boolean
    suspend fun setSynced(synced: Boolean)
    suspend fun clearContacts()
    suspend fun syncContacts()
}
