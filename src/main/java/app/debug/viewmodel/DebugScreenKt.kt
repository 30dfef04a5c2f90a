/*
 * Builds the debug navigation graph with one route per DebugPage, named after the enum constant,
 * and each route renders DebugScreenContent for its page. The controller and view model are
 * obtained once at this level, so every route shares one DebugViewModel instance and the same
 * settingKey and settingValue.
 */
package app.debug.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.model.AppConfig
import jp.co.jaldevik.my.ui.core.debug.DebugPage
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import app.intent.IntentFactory

@Composable
fun DebugScreen(
    appConfig: AppConfig,
    navigation: IntentFactory,
    navController: NavHostController = rememberNavController(),
    viewModel: DebugViewModel = viewModel(),
    settingKey: String?,
    settingValue: String?,
) {

    // The start route is a literal string and must equal DebugPage.HOME.name, or the start route
    // has no matching destination.
    NavHost(navController = navController, startDestination = "HOME") {

        DebugPage.values().forEach { page ->

            composable(page.name) {
                DebugScreenContent(
                    page = page,
                    viewModel = viewModel,
                    navigation = navigation,
                    navController = navController,
                    appConfig = appConfig,
                    settingKey = settingKey,
                    settingValue = settingValue
                )
            }
        }
    }
}
