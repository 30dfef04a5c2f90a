/*
 * Holds the composition local that supplies the about screen's store factory.
 */
package app.aboutapp

import androidx.compose.runtime.compositionLocalOf

/**
 * ComposeのProviderに登録するGlobalな変数群を管理します
 */
object AboutLocals {
    val passCodeModelFactoryLocal = compositionLocalOf(defaultFactory = AboutLocalsDefault)
}
