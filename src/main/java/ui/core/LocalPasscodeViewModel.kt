package ui.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic.RealInputCardInfoPasscodeViewModel

/**
 * Factory of the card-info passcode view model; the screen must sit inside its Activity's provider.
 */
val LocalPasscodeViewModel: ProvidableCompositionLocal<@Composable () -> RealInputCardInfoPasscodeViewModel> =
    compositionLocalOf<@Composable () -> RealInputCardInfoPasscodeViewModel> {
        { error("not LocalPasscodeViewModel provided") }
    }
