/*
 * Exposes the travel service store through a composition local whose default factory throws.
 */
package travelservice2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalTravelServiceStore = compositionLocalOf<@Composable () -> TravelServiceStore> { { TravelServiceViewModelFactoryDefault.create() } }
