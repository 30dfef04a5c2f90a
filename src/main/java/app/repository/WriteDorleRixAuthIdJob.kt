package app.repository

import app.model.AuthState

/**
 * The branches cover every AuthState case with no else, so a new subtype stops this from compiling
 * until it is handled.
 */
internal suspend fun DorleRixRepositoryImpl.writeDorleRixAuthIdJob(authSettingType: AuthState, authId: String) {
    // The auth id is stored only for Dismissed; any other setting clears it
    when (authSettingType) {
        is AuthState.Dismissed -> authSource.logOut(authId)
        is AuthState.Confirmed,
        is AuthState.Passcode -> authSource.logOut("")
    }
}
