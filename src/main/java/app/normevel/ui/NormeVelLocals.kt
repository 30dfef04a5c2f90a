package app.normevel.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object NormeVelLocals {
    // Fails when no factory has been provided through NormeVelScreen
    val LocalNormeVelViewModelFactory = compositionLocalOf<
            @Composable () -> NormeVelFlow> {
        { NoNormeVelFactory() }
    }

}
