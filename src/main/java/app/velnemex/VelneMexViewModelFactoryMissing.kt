package app.velnemex

import androidx.compose.runtime.Composable

/** ファクトリが提供されていないときの既定値。呼び出されると例外を投げる。 */
val VelneMexViewModelFactoryMissing: @Composable () -> VelneMexStore = {
    error("not LocalVelneMexViewModelFactory provided")
}
