package app.midavo.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// ViewModelを生成するためのFactory
internal val LocalMidaVoUserHomeViewModelFactory:
    ProvidableCompositionLocal<@Composable () -> MidaVoUserHomeViewModel> =
    compositionLocalOf<@Composable () -> MidaVoUserHomeViewModel> {
        { error("not LocalMidaVoUserHomeViewModelFactory provided") }
    }
