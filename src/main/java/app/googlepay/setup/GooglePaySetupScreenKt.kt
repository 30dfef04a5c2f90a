/*
 * Shows the screen confirming that the main card is set up, and connects its buttons to the view
 * model and to other apps. SetupEntry gets the view model and its one-shot action stream, then
 * hands plain lambdas to the stateless SetupContent, which only lays out the UI. Tapping the token
 * button checks whether the wallet package is installed and sends that result to the view model as
 * LinkTapped. The view model's later Confirmed or Dismissed action then decides whether the wallet
 * app is launched or the store page is opened.
 */
package app.googlepay.setup

import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.AnnotationModalBody
import app.ui.LinkText
import app.ui.TopAppBar
import app.ui.currentContext
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.theme2.AppColors
import app.theme2.IconSize
import app.cardinfo.otp.ResultNavigator
import app.navigation.ScreenTransition
import app.auth.state.WebDestination
import com.google.accompanist.insets.navigationBarsPadding
import googlepay.settings.SettingCheckLinkState
import googlepay.settings.SettingCompleteAction
import googlepay.settings.ViewModelFactoryLocal
import jp.co.jaldevik.my.R

@Composable
fun SetupEntry() {
    // This is nullable, and every callback below that needs it uses a safe call, so none of them
    // act when it is null.
    val activity = getActivity()
    val viewModel = ViewModelFactoryLocal.defaultFactory.current()

    val state = viewModel.state.collectAsState().value

    // A bound method reference, so the lambdas below send their events to this same view model
    // instance.
    val clickHandler = viewModel::sendEvent

    val localContext = currentContext()

    // Actions arrive on effects() rather than through state, and the when below handles each one.
    viewModel.effects().collectInLaunchedEffect { action ->
        when (action) {
            is SettingCompleteAction.Confirmed -> {
                // getLaunchIntentForPackage returns null when the package is missing or has no
                // launch activity; the let then skips startActivity, so Confirmed does nothing in
                // that case.
                val intent =
                    localContext.packageManager.getLaunchIntentForPackage("com.google.android.apps.walletnfcrel")
                intent?.let { localContext.startActivity(it) }
            }
            is SettingCompleteAction.Dismissed -> {
                // Opens a market URL for the same package, with an hl=ja query parameter, through
                // the activity's openUrlInWebView helper.
                activity?.openUrlInWebView("market://details?id=com.google.android.apps.walletnfcrel&hl=ja")
            }
        }
    }

    SetupContent(
        modifier = Modifier,
        onBackClick = {
            activity?.let {
                // Back closes the screen through ResultNavigator with CLOSE_MODAL_ALL instead of a
                // plain pop; with no activity the tap is ignored.
                ResultNavigator.finishWithResult(
                    transition = ScreenTransition.CLOSE_MODAL_ALL,
                    activity = it
                )
            }
        },
        onShopLinkClick = {
            activity?.openWebUrl(WebDestination.QuicPayShopList)
        },
        onTokenButtonClick = {
            activity?.let {
                val expectedPackageName = "com.google.android.apps.walletnfcrel"

                val packageManager = it.applicationContext.packageManager
                // Scans every installed application and compares package names; an empty list
                // gives false.
                val installedPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                val installed = installedPackages.any { it.packageName == expectedPackageName }

                // Only the installed flag is sent; whether the wallet is launched or the store is
                // shown follows from the action the view model emits back.
                clickHandler(SettingCheckLinkState.LinkTapped(installed))
            }
        }
    )
}

/**
 * A stateless layout: every action is a callback with an empty default, so it can render without a
 * view model. The modifier argument is chained onto the children inside the card, not onto the
 * root column.
 */
@Composable
fun SetupContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onShopLinkClick: () -> Unit = {},
    onTokenButtonClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.ivory)
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the content below
        // it scrolls.
        TopAppBar(
            title = stringResource(R.string.googlePayStartSettingTitle),
            showBackButton = true, showCloseButton = false,
            onBackClick = onBackClick
        )

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // clip comes before background, so the card's fill is cut to the 8dp rounded corners.
            Column(
                modifier = modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.cardBackground)
            ) {
                // The border is applied after the padding, so it is drawn inside the 20dp side
                // inset and the 24dp top inset rather than at the card edge.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                        .border(2.dp, AppColors.cardBorder, RoundedCornerShape(8.dp))
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_confirm_gpay_success),
                        contentDescription = "",
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp)
                    )

                    Spacer(modifier = modifier.height(32.dp))

                    Text(
                        text = stringResource(R.string.googlePayMainCardSettingCompleteMessage),
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(start = 40.dp, end = 40.dp, bottom = 40.dp),
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_16.regular(color = AppColors.textPrimary)
                    )
                }

                Spacer(modifier = modifier.height(24.dp))

                Text(
                    text = stringResource(R.string.googlePayStartSettingToUseShopTitle),
                    modifier = modifier
                        .padding(start = 20.dp, end = 20.dp),
                    style = IconSize.SIZE_14.bold(color = AppColors.textPrimary)
                )

                Image(
                    painter = painterResource(R.drawable.img_qp_icon),
                    contentDescription = "",
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                )

                AnnotationModalBody(
                    modifier = modifier
                        .padding(start = 20.dp, end = 20.dp),
                    text = stringResource(R.string.googlePayQuickPayToUseShopText),
                    style = IconSize.SIZE_12.regular(color = AppColors.slateGray)
                )

                // Aligned to the end, with 20dp of right padding to match the card's inner side
                // inset.
                LinkText(
                    text = stringResource(R.string.googlePayStartSettingCanUseShopTitle),
                    iconRes = R.drawable.ic_external_link,
                    onClick = onShopLinkClick,
                    contentPadding = PaddingValues(top = 20.dp, end = 20.dp),
                    contentAlignment = Alignment.CenterEnd
                )

                Spacer(modifier = modifier.height(24.dp))
            }

            Spacer(modifier = modifier.height(40.dp))

            // Sits below the card, outside it; when used from SetupEntry, it triggers the install
            // check.
            LinkText(
                text = stringResource(R.string.googlePayHaveTokenAndMainCardButton),
                iconRes = R.drawable.ic_external_link,
                onClick = onTokenButtonClick,
                contentPadding = PaddingValues(end = 4.dp)
            )

            Spacer(modifier = modifier.height(40.dp))

        }

    }
}
