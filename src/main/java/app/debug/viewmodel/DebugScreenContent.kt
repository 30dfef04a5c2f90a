package app.debug.viewmodel

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.model.AppConfig
import debug.ui.AppInfoScreen
import debug.ui.DebugHomeScreen
import debugpages.DebugLoginScreen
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
    // Only the HOME page gets the nav controller, so other pages cannot navigate inside the debug
    // graph. LOGIN is the only page that receives settingKey and settingValue. Enum values not
    // listed here render nothing.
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
        DebugPage.REALM -> DebugRealmScreen(viewModel = viewModel)
        DebugPage.LOGIN -> DebugLoginScreen(
            appConfig = appConfig,
            viewModel = viewModel,
            settingKey = settingKey,
            settingValue = settingValue
        )
        DebugPage.SERVER_ENV -> DebugQaConfigScreen(
            viewModel = viewModel,
            navigation = navigation
        )
        DebugPage.SALESFORCE -> DebugSalesforceScreen(viewModel = viewModel)
        DebugPage.APP_INFO -> AppInfoScreen(appConfig = appConfig)
        else -> {}
    }
}
