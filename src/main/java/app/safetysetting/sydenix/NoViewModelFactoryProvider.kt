/*
 * Always throws IllegalStateException; the SydeNixStore return type only lets it serve as
 * localViewModelFactory's default.
 */
package app.safetysetting.sydenix

import androidx.compose.runtime.Composable

@Composable
fun NoViewModelFactoryProvider(): SydeNixStore {
    error("not LocalSydeNixViewModelFactory provided")
}
