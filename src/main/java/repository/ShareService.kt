package repository

import app.auth.state.Resource
import app.model.AuthResult
import app.model.EntryPoint
import app.model.RegistrationType

/**
 * Creating a share returns Resource with out variance, so any AuthResult subtype may be delivered.
 */
interface ShareService {
    suspend fun createShare(
        entry: EntryPoint,
        title: String,
        type: RegistrationType
    ): Resource<out AuthResult>
    suspend fun loadShareLink(): Resource<Unit>
}
