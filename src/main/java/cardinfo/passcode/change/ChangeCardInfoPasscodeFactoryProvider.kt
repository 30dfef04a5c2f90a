/*
 * Default store factory for when none is provided; it resolves to the factory that throws.
 */
package cardinfo.passcode.change

import androidx.compose.runtime.Composable

val ChangeCardInfoPasscodeFactoryProvider: () -> @Composable () -> ChangeCardInfoPasscodeStore = {
    // 未提供時は例外を投げるファクトリを返す
    MissingChangeCardInfoPasscodeFactory
}
