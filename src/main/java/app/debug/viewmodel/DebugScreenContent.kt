/*
 * Picks the debug screen composable for one DebugPage value and passes each screen only the inputs
 * it takes. Every page shares the same viewModel. Only the web view page reads settingKey and
 * settingValue. Pages not listed here render nothing.
 */
package app.debug.viewmodel

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.model.AppConfig
import debug.ui.AppInfoList
import debug.ui.DebugHomeScreen
import debug.ui.DebugContent
import debug.ui.DebugMemoryScreen
import debug.ui.DebugPrefsScreen
import debug.ui.DebugQaConfigScreen
import debug.ui.DebugRealmScreen
import debug.ui.DebugSalesforceScreen
import jp.co.jaldevik.my.ui.core.debug.DebugPage
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import app.intent.IntentFactory

@Composable
fun DebugScreenContent( // 画面ごとのコンテンツ
    page: DebugPage,
    navigation: IntentFactory,
    navController: NavHostController,
    viewModel: DebugViewModel,
    appConfig: AppConfig,
    settingKey: String?,
    settingValue: String?,
) {
    // Only HOME receives navController, so it is the one page here that can move to other routes.
    // QA_CONFIG is the only other page given the IntentFactory.
    when (page) {
        DebugPage.HOME -> {
            DebugHomeScreen(
                navigation = navigation,
                navController = navController,
                viewModel = viewModel,
            )
        }
        DebugPage.MEMORY -> DebugMemoryScreen(viewModel = viewModel)
        DebugPage.PREFS -> DebugPrefsScreen(viewModel = viewModel)
        DebugPage.USER_INFO -> DebugRealmScreen(viewModel = viewModel)
        // settingKey becomes the web view URL and settingValue the cookie URL; either may be null
        // and is passed on as is.
        DebugPage.WEB_VIEW -> DebugContent(
            appConfig = appConfig,
            viewModel = viewModel,
            webViewUrl = settingKey,
            cookieUrl = settingValue
        )
        DebugPage.QA_CONFIG -> DebugQaConfigScreen(
            viewModel = viewModel,
            navigation = navigation
        )
        DebugPage.SALES_FORCE -> DebugSalesforceScreen(viewModel = viewModel)
        DebugPage.CONFIG -> AppInfoList(appConfig = appConfig)
        else -> {}
    }
}
