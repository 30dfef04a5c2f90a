/*
 * Wraps home screen content so that LocalViewModelFactory supplies a Hilt-created
 * RealDebitUserHomeViewModel, which currentContract() returns anywhere inside content.
 */
package debit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel
import debit.home.DebitUserHomeFactoryHolder.LocalViewModelFactory

/**
 * ホーム画面
 *
 * @param content ホーム画面コンテンツ
 */
@Composable
fun DebitUserHomeContent (
    content:@Composable () -> Unit
) {

    // Without this provider, currentContract() falls back to MissingViewModelFactory and throws.
    CompositionLocalProvider(LocalViewModelFactory provides { hiltViewModel<RealDebitUserHomeViewModel>() }) {
        content()
    }
}
