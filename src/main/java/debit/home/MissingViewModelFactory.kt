/*
 * Default for LocalViewModelFactory; invoking it throws IllegalStateException, so a missing
 * provider fails immediately.
 */
package debit.home

import androidx.compose.runtime.Composable

/**
 * 見つからない場合のコントラクト記述
 *
 */
object MissingViewModelFactory {
    /**
     * 見つからない場合にエラーメッセージ
     */
    @Composable
    operator fun invoke(): DebitUserHomeContract {
        error("not LocalDebitUserHomeViewModelFactory provided")
    }
}
