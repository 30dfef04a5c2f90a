/*
 * Renders a debug screen that shows the current QA environment settings and lets the tester
 * choose, for each of two platforms, which test server the QA target header points to.
 * DebugQaConfigScreen reads the view model's state and lists the three current values. It then
 * draws one checkbox list per platform through DebugQaServerEnvList and DebugServerEnvCheckBox,
 * and a pick calls updateQaTarget with that entry's platform and key. A manual-entry row opens
 * DebugQaUserInputDialog, whose OK button sends the typed text through the same updateQaTarget
 * call. The screen owns one dialog state, switched between Hidden and Shown(platform), which the
 * lists open and the dialog's callbacks close.
 */
package debug.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.intent.IntentFactory
import app.model.QaEnvironmentConfig
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

/**
 * The opt-in is required because stickyHeader in the lazy list is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DebugQaConfigScreen(
    modifier: Modifier = Modifier,
    viewModel: DebugViewModel,
    navigation: IntentFactory
) {
    // Recomposes whenever the view model's state emits, so every value and check mark below comes
    // from this snapshot rather than from local state.
    val state by viewModel.state.collectAsState()
    // Kept at screen level so the checkbox lists can open the dialog and its callbacks can close
    // it; Shown carries the platform the typed value is for.
    val dialogState = remember {
        mutableStateOf<DialogState>(value = DialogState.Hidden)
    }

    val context = LocalContext.current

    // The Unit key runs this once when the screen enters composition, not on every recomposition,
    // so the config is reloaded each time the screen is opened.
    LaunchedEffect(key1 = Unit) {
        viewModel.refreshQaConfig()
    }

    // Until the view model supplies a config, nothing is drawn, and that includes the dialog.
    state.qaEnvironmentConfig?.let { qaEnvironmentConfig ->
        LazyColumn(modifier = modifier.fillMaxSize()) {
            stickyHeader {
                DebugQaSectionTitle(title = "QA Config")
            }
            // Each pair is destructured into a title row and a plain text row; the boolean flag is
            // turned into text so all three rows share one layout.
            items(
                listOf(
                    "QA環境向き判定フラグ" to qaEnvironmentConfig.isQaEnvironment.toString(),
                    "X-QaTargetJocヘッダー値" to qaEnvironmentConfig.qaTargetJoc,
                    "X-QaTargetJampヘッダー値" to qaEnvironmentConfig.qaTargetJamp
                )
            ) { (label, value) ->
                DebugQaSectionTitle(title = label)
                Text(text = value)
            }

            // Both platforms use the same header-plus-list layout, and each enum's values become
            // that platform's checkbox rows.
            for ((sectionTitle, serverEnvList) in listOf(
                "JOC接続先の設定" to TestEnvironment.JocTestEnvironment.values().toList(),
                "JAMP接続先の設定" to TestEnvironment.JampTestEnvironment.values().toList()
            )) {
                stickyHeader {
                    DebugQaSectionTitle(title = sectionTitle)
                }
                item {
                    DebugQaServerEnvList(qaEnvironmentConfig,
                        serverEnvList,
                        { serverEnv ->
                            viewModel.updateQaTarget(
                                serverEnv.platform(), serverEnv.key()
                            )
                        },
                        {
                            // The dialog takes the platform of the list's first entry, so first()
                            // throws if an enum has no values.
                            dialogState.value = DialogState.Shown(serverEnvList.first().platform())
                        })
                }
            }

            // DebugButtonsItem's result is invoked with this item scope, which places its content
            // as the last row of the list.
            item {
                DebugButtonsItem(viewModel = viewModel,
                    context = context,
                    intentFactory = navigation)(this)
            }
        }
        // Drawn outside the LazyColumn so it does not belong to any list item; both callbacks hide
        // it first, and confirm then forwards the platform and the typed text.
        DebugQaUserInputDialog(dialogState = dialogState.value,
            onConfirmClick = { platform, newQaTarget ->
                dialogState.value = DialogState.Hidden
                viewModel.updateQaTarget(platform, newQaTarget)
            },
            onDismiss = {
                dialogState.value = DialogState.Hidden
            })
    }
}

@Composable
fun DebugQaTextButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.labelStyle(color = AppColors.buttonText)
        )
    }
}


/**
 * The background spans the full width, so when this is used as a sticky header it covers the rows
 * scrolling under it.
 */
@Composable
fun DebugQaSectionTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.titleBackground)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            style = IconSize.SIZE_14.labelStyle(color = AppColors.titleText)
        )
    }
}

@Composable
fun DebugQaUserInputDialog(
    modifier: Modifier = Modifier,
    dialogState: DialogState,
    onConfirmClick: (Platform, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered outside the when, so the text survives while the dialog is hidden; cancel,
    // outside dismiss and OK each reset it to empty so the next opening starts blank.
    val newQaTargetState = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    when (dialogState) {
        is DialogState.Hidden -> {}
        is DialogState.Shown -> {
            // Narrow screens shrink the dialog so it keeps a margin on both sides
            var dialogWidth = 320.dp
            val paddingStart = 24.dp
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // Example: on a 360dp screen, 320 + 2 × 24 = 368 exceeds 360, so the dialog becomes
            // 360 − 48 = 312dp wide; on a 400dp screen it stays 320dp.
            if (screenWidth < dialogWidth + paddingStart * 2) {
                dialogWidth = screenWidth - (paddingStart * 2)
            }

            AlertDialog(onDismissRequest = {
                onDismiss()
                newQaTargetState.value = ""
            }, buttons = {
                Row(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    val buttonTextStyle = IconSize.SIZE_14.bodyStyle(color = AppColors.buttonText)
                    TextButton(
                        onClick = {
                            onDismiss()
                            newQaTargetState.value = ""
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(text = "キャンセル", style = buttonTextStyle)
                    }
                    // Sends the platform carried by Shown together with the text exactly as typed,
                    // then clears the field.
                    TextButton(
                        onClick = {
                            onConfirmClick(dialogState.serverType, newQaTargetState.value)
                            newQaTargetState.value = ""
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(text = "OK", style = buttonTextStyle)
                    }
                }
            }, modifier = modifier.width(dialogWidth), text = {
                Column {
                    // Used as an expression with no else, so this when must cover every Platform
                    // value and will not compile until a new platform gets its own message.
                    val message = when (dialogState.serverType) {
                        Platform.JOC ->
                            "JOC環境の接続先を指定するためのX-QaTargetJocの値を設定"
                        Platform.JAMP ->
                            "JAMP環境の接続先を指定するためのX-QaTargetJampの値を設定"
                    }
                    Text(
                        text = message,
                        style = IconSize.SIZE_14.bodyStyle(color = AppColors.dialogText)
                    )
                    TextField(
                        value = newQaTargetState.value,
                        onValueChange = { newQaTargetState.value = it },
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .focusRequester(focusRequester)
                            .onKeyEvent {
                                // Enter releases focus and is consumed; every other key returns
                                // false, so the TextField still handles it.
                                if (it.key == Key.Enter) {
                                    focusRequester.freeFocus()
                                    true
                                } else {
                                    false
                                }
                            },
                        textStyle = LocalTextStyle.current.copy(color = AppColors.dialogText)
                    )
                }
            })
        }
    }
}

@Composable
fun DebugServerEnvCheckBox(
    checked: Boolean,
    serverEnv: TestEnvironment,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = serverEnv.displayName(), style = IconSize.SIZE_14.labelStyle()
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = serverEnv.key(),
            modifier = Modifier.weight(1f),
            style = IconSize.SIZE_14.bodyStyle()
        )
    }
}

@Composable
fun DebugQaServerEnvList(
    qaConfig: QaEnvironmentConfig,
    serverEnvs: List<TestEnvironment>,
    onCheckBoxStateChange: (TestEnvironment) -> Unit,
    onUserInputCellClick: () -> Unit
) {
    for (serverEnv in serverEnvs) {
        // An entry is checked only when its key equals the header value currently stored for its
        // platform, so the marks follow the view model's config rather than taps.
        val isChecked: Boolean = when (serverEnv.platform()) {
            Platform.JOC -> qaConfig.qaTargetJoc == serverEnv.key()
            Platform.JAMP -> qaConfig.qaTargetJamp == serverEnv.key()
        }

        // Only a change to checked reports a pick; unchecking is ignored, so a box stays checked
        // until another entry's key replaces the stored value.
        DebugServerEnvCheckBox(
            checked = isChecked,
            serverEnv = serverEnv,
            onCheckedChange = {
                if (it) onCheckBoxStateChange(serverEnv)
            })
    }
    // Trailing row under each platform's list that opens the text-entry dialog, so a value can be
    // typed by hand instead of picked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onUserInputCellClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = "手動入力",
            modifier = Modifier.weight(1f),
            style = IconSize.SIZE_14.bodyStyle()
        )
    }
}
