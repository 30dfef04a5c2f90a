/*
 * Fallback factory that always throws, so reading the store without a provider fails at once.
 */
package travelservice2

import androidx.compose.runtime.Composable

object TravelServiceViewModelFactoryDefault {
    @Composable fun create(): TravelServiceStore {
        throw IllegalStateException("not localTravelServiceViewModelFactory provided")
    }
}
