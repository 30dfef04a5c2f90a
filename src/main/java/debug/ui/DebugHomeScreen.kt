/*
 * Builds a scrollable column of debug actions, each drawn by DebugButton as a full-width tappable
 * row with a divider beneath it. A tap does one of four things: it updates the DebugViewModel
 * state, starts an activity, navigates the NavController to a route named after a DebugPage, or
 * launches a task in the view model's scope. Several actions finish the hosting activity after
 * starting their work. The context is cast with a safe cast, so in a context that is not an
 * Activity the finish step is skipped.
 */
package debug.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.debug.viewmodel.InitializeOverlayFlagTask
import app.debug.viewmodel.LoginSettingInitializer
import app.intent.IntentFactory
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.ui.core.debug.DebugPage
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun DebugHomeScreen(
    modifier: Modifier = Modifier,
    navigation: IntentFactory,
    navController: NavController,
    viewModel: DebugViewModel,
) {
    // The composition's Context is captured once here so the click lambdas can start activities or
    // finish the host; it is only cast to Activity inside the handlers that need it.
    val context = LocalContext.current
    // The column scrolls so every button stays reachable when the DebugPage entries outgrow the
    // screen height, and the test tag lets UI tests locate this screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .testTag("debug_home_screen"),
    ) {
        // デバッグボタン非表示
        DebugButton(
            title = "デバッグボタンを非表示",
            onClick = {
                viewModel.viewModelState.update { it.copy(isDebugViewVisible = false) }
                (context as? Activity)?.finish()
            },
        )
        // アプリ再起動
        DebugButton(
            title = "アプリ再起動",
            onClick = {
                context.startActivity(navigation.restartAppIntent())
            },
        )
        // デバッグページ
        (DebugPage.values().toList() - DebugPage.HOME).forEach {
            // Adds one button per DebugPage constant except HOME, in declaration order. The route
            // is the constant's name, so a constant FOO navigates to "FOO", and the NavController
            // graph must hold a destination under exactly that string or navigate throws.
            DebugButton(
                title = it.label,
                onClick = {
                    navController.navigate(it.name)
                },
            )
        }
        // Dynamic Link 検証用画面
        DebugButton(
            title = "DynamicLink検証画面",
            onClick = {
                (context as? Activity)?.run {
                    // Both the VIEW intent and finish() run on the Activity receiver of run, so if
                    // the context is not an Activity the link is not opened at all.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://10.0.2.2:8080/localwebview/dynamicLink"),
                        ),
                    )
                    // The debug activity is closed only after the view request has been handed to
                    // startActivity.
                    finish()
                }
            },
        )
        // 初回ログイン完了フラグOFF
        DebugButton(
            title = "初回ログイン完了フラグOFF",
            onClick = {
                viewModel.viewModelScope.launch(block = LoginSettingInitializer(viewModel = viewModel))
                (context as? Activity)?.finish()
            },
        )
        // オーバーレイ表示済みフラグ初期化
        DebugButton(
            title = "オーバーレイ表示済みフラグ初期化",
            onClick = {
                viewModel.viewModelScope.launch { InitializeOverlayFlagTask(viewModel).execute() }
                (context as? Activity)?.finish()
            },
        )
    }
}

/**
 * Draws one full-width row with its title centred both ways and runs onClick with a ripple on tap.
 * The interaction source is remembered so the same instance survives recomposition.
 */
@Composable
fun DebugButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
) {
    // Padding comes after clickable in the chain, so the 32 dp padding lies inside the clickable
    // area and the whole padded row reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            )
            .padding(32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = title,
            style = IconSize.SIZE_18.toTextStyle(color = AppColors.slateGray),
        )
    }
    // Emitted after the Row rather than inside it, so it becomes a sibling in the caller's Column
    // and draws a line under each button.
    Divider()
}
