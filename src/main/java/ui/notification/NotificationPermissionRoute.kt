/*
 * Draws the notification permission prompt and turns its two buttons into store events. Agreeing
 * sends AgreeButtonTapped with two callbacks that answer the store with OnReceivedPushId or
 * NotReceivedPushId, so the push-id result comes back as a second event. On Android 13 and later
 * the agree path first passes through the system permission dialog; earlier versions skip it.
 * Denying sends DenyButtonTapped, and the store's StartScreen effect carries the navigation to the
 * next screen.
 */
package ui.notification

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.navigateToScreenWithDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.notification.NotificationPermissionAction
import app.ui.notification.NotificationPermissionEffect
import app.ui.notification.NotificationPermissionLocals
import jp.co.jaldevik.my.R

/**
 * Asks for permission to show notifications. Agreeing requests the Android 13 permission and then
 * hands the push IDs on; both answers lead to the next start-up screen.
 */
@Composable
fun NotificationPermissionRoute() {
    val activity = getActivity()
    val viewModel = NotificationPermissionLocals.LocalNotificationPermissionViewModelFactory.current()
    val sendEvent = viewModel::sendEvent

    // Effects are collected in a launched effect; with no Activity a StartScreen effect is dropped
    // and no navigation happens.
    viewModel.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is NotificationPermissionEffect.StartScreen -> activity?.navigateToScreenWithDefault(effect.screenType)
        }
    }

    // Defined before the launcher because the launcher's result callback calls it.
    val agree = {
        sendEvent(
            NotificationPermissionAction.AgreeButtonTapped(
                onSuccess = { pushId, cardSelfPushId ->
                    sendEvent(NotificationPermissionAction.OnReceivedPushId(pushId, cardSelfPushId))
                },
                onFailure = { sendEvent(NotificationPermissionAction.NotReceivedPushId) },
            ),
        )
    }
    // The answer to the system dialog does not matter here: the processor goes on either way.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        agree()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white)
            .padding(horizontal = 24.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.notificationPermissionTitle),
            style = IconSize.SIZE_20.emphasized(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.notificationPermissionMessage),
            style = IconSize.SIZE_14.textStyle(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The launcher's callback, not this click, sends the agree event once the
                    // dialog is answered.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    agree()
                }
            },
        ) {
            Text(text = stringResource(R.string.notificationPermissionAgreeButton))
        }
        // Denying skips both the permission dialog and the push-id callbacks.
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { sendEvent(NotificationPermissionAction.DenyButtonTapped) },
        ) {
            Text(text = stringResource(R.string.notificationPermissionDenyButton))
        }
    }
}
