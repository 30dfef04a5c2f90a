package debit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * ファクトリホルダー
 *
 */
object DebitUserHomeFactoryHolder  {

    /**
     * コントラクトを生成するファクトリ
     */
    val LocalViewModelFactory = compositionLocalOf<@Composable () -> DebitUserHomeContract> {
        { MissingViewModelFactory() }
    }

    /**
     * 現在のコントラクトを取得する
     */
    @Composable
    fun currentContract() = LocalViewModelFactory.current()
}
