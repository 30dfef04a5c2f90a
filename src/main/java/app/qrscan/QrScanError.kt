/*
 * Shows a full-screen page for a failed scan: a top bar with a close action, then a scrollable,
 * centered column with a message, an image, a second message and a retry button. ErrorContent only
 * lays out the UI and reports taps through its two callbacks, which default to no-ops so it can be
 * shown without handlers. ErrorScreen binds those callbacks to the hosting activity: close hands
 * the activity to ResultNavigator with CLOSE_MODAL_ALL, and retry finishes it through the
 * slide-out helper.
 */
package app.qrscan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.TopAppBar
import app.ui.getActivity
import app.navigation.ScreenTransition
import app.cardinfo.otp.ResultNavigator
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.theme2.Insets2
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

@Composable
fun ErrorContent(
    onClose: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // The outer column paints the background across the whole screen and pads its content above
    // the system navigation bar.
    Column(modifier = Modifier
        .background(color = AppColors.azure)
        .fillMaxSize()
        .navigationBarsPadding()) {

        // The title is empty, so the bar serves only as the close control wired to onClose.
        TopAppBar(title = "",
            onCloseClick = onClose)

        // weight(1f) gives this column only the height left under the top bar, which bounds the
        // scroll viewport so long text scrolls instead of pushing the button off screen.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.sqrcScanErrorText),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_20.textStyle(color = AppColors.textPrimary)
            )

            Image(
                painter = painterResource(R.drawable.ic_alert_24hour_lock),
                contentDescription = "img_scan_qr",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(80.dp, 80.dp))

            Text(
                text = stringResource(R.string.sqrcScanErrorSubText),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_16.bodyTextStyle(color = AppColors.textPrimary)
            )

            // The label comes from ScanComposables, keeping its text and style in one shared slot.
            PrimaryButton(
                onClick = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 40.dp, end = 20.dp),
                shape = Insets2.smallPadding,
                content = ScanComposables.retryButtonContent
            )

            // Leaves room under the button when the column is scrolled to its end.
            Spacer(modifier = Modifier.height(40.dp))

        }

    }
}

@Composable
internal fun ErrorScreen() {
    // The activity may be null, and both callbacks use safe calls, so a tap then does nothing.
    val activity = getActivity()

    ErrorContent(
        onClose = { activity?.apply {
            // apply makes the activity the receiver, so `this` passes it to finishWithResult.
            ResultNavigator.finishWithResult(ScreenTransition.CLOSE_MODAL_ALL, this)
        }},
        onRetry = { activity?.finishActivityWithResultSlideOutRightDefault() }
    )
}
