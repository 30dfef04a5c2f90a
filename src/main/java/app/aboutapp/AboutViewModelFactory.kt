package app.aboutapp

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.mypage.aboutapplication.logic.RealAboutApplicationViewModel

/**
 * Compose内部でしか利用できないViewModelStoreOwnerからViewModelを生成するFactoryです
 */
val AboutViewModelFactory: @Composable () -> AboutStore = {
    viewModel<RealAboutApplicationViewModel>()
}
