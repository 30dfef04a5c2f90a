/*
 * Implements ContactBook by forwarding each call to one of three collaborators. The JdepApi
 * supplies Google Pay register info and token ids, the SettingsRepository holds passcode and
 * secure-screen state, and a Boolean ValueSlot holds the enabled flag. API results are converted
 * with mapFlat through the two Google Pay mappers.
 */
package app.repository

import app.auth.state.Resource
import repository.ContactBook
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.model.GooglePayRegistrationInfo
import app.model.GooglePayTokenId
import app.prefs.SettingsRepository
import jp.co.jaldevik.my.data.api.jdep.models.request.GooglePayAddTokenIdRequest

class GooglePayRepositoryImpl(
    private val cardApiService: JdepApi,
    private val dorleRixRepository: SettingsRepository,
    private val googlePayEnabled: ValueSlot<Boolean>
) : ContactBook {
    override suspend fun getGooglePayRegisterInfo(): Resource<GooglePayRegistrationInfo> =
        cardApiService
            .googlePayRegisterInfo()
            .mapFlat { GooglePayRegisterInfoMapper.invoke(it) }

    override suspend fun hasContacts(): Boolean = dorleRixRepository.isPasscodeRegistered()

    override suspend fun getTokenId(tokenId: String): Resource<GooglePayTokenId> =
        cardApiService
            .googlePayTokenId(GooglePayAddTokenIdRequest(tokenId))
            .mapFlat { GooglePayTokenIdMapper.invoke(it) }

    /**
     * The synced flag lives only in the googlePayEnabled slot, and setSynced and clearContacts
     * write to that same slot.
     */
    override suspend fun isSynced(): Boolean = googlePayEnabled.get()

    override suspend fun setSynced(isSynced: Boolean) = googlePayEnabled.set(isSynced)

    override suspend fun clearContacts() = googlePayEnabled.clear()

    override suspend fun syncContacts() = dorleRixRepository.setSecureScreen(true)
}
