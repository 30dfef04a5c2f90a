package repository

import app.auth.state.Resource
import app.model.AuthResult
import app.model.EntryPoint
import app.model.RegistrationType

/**
 * Creating a share returns Resource with out variance, so any AuthResult subtype may be delivered.
 */
interface ShareService {
    suspend fun postSqrcAuth(
        entryPoint: EntryPoint,
        personalNumber: String,
        registrationType: RegistrationType?
    ): Resource<AuthResult>
    suspend fun fetchLicenseFile(): Resource<Unit>
}
