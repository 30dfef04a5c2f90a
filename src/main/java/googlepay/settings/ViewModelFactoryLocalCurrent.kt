package googlepay.settings

import androidx.compose.runtime.Composable

/** The screen's store, made by the provided factory. */
@Composable
fun ViewModelFactoryLocal.current(): SettingCompleteStore = defaultFactory.current()
