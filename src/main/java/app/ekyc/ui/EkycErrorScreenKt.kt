/*
 * Renders the screen shown after a failed eKYC identity verification and connects its buttons to
 * navigation, analytics and a phone-call dialog. EkycErrorScreen gets a store from a
 * composition-local factory and reads its state. It reports an analytics screen on each resume and
 * passes click handlers to EkycErrorContent. EkycErrorContent only lays out the title and picks
 * one of three bodies from the RetryStatus. Every handler needs the activity from getActivity and
 * does nothing when that is null.
 */
package app.ekyc.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.cardinfo.error.AuthLockErrorScreen.AuthLockErrorContent
import app.cardinfo.error.ExpirationErrorScreen.ExpirationErrorContent
import app.cardinfo.error.EkycErrorScreen as CardEkycErrorScreen
import app.ekyc.error.EkycErrorViewModelLocals.LocalEkycErrorViewModelFactory
import app.auth.state.LoginScreen
import app.model.AnalyticsEvent
import app.model.AnalyticsScreen
import app.model.RetryStatus
import app.navigation.startActivitySlideInRight
import app.navigation.startActivityWithFlagsSlideOutRight
import app.navigation.startInitialScreen
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import jp.co.jaldevik.my.R

/**
 * Error screen shown after a failed eKYC identity verification. The body below the
 * title depends on whether the verification can be retried.
 */
@Composable
fun EkycErrorContent(
    modifier: Modifier = Modifier,
    errorType: RetryStatus,
    onBackLoginScreenClick: () -> Unit,
    onPhoneNumberClick: (String) -> Unit,
    onIdentityVerifyRetryClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(AppColors.background)
            .fillMaxSize()
    ) {
        // The weight of 1f makes this column fill the height left inside the outer column. Padding
        // placed after verticalScroll pads the scrolled content, so the 90dp top and 60dp bottom
        // gaps scroll with the text rather than staying fixed.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState())
                .padding(top = 90.dp, bottom = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.eKYCErrorScreenTitle),
                style = IconSize.SIZE_20.toTextStyle(color = AppColors.white)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only the RETRY_AVAILABLE body gets the retry callback, and only
            // OPERATOR_CONTACT_REQUIRED gets the phone callback. The login callback goes to all
            // three bodies.
            when (errorType) {
                RetryStatus.RETRY_AVAILABLE -> ExpirationErrorContent(
                    onBackLoginScreenClick = onBackLoginScreenClick,
                    onIdentityVerifyRetryClick = onIdentityVerifyRetryClick
                )
                RetryStatus.RETRY_UNAVAILABLE -> AuthLockErrorContent(
                    onBackLoginScreenClick = onBackLoginScreenClick
                )
                // CardEkycErrorScreen is the import alias for the card-info EkycErrorScreen, not
                // the composable of that name declared in this file.
                RetryStatus.OPERATOR_CONTACT_REQUIRED -> CardEkycErrorScreen(
                    onBackLoginScreenClick = onBackLoginScreenClick,
                    onPhoneNumberClick = onPhoneNumberClick
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun EkycErrorScreen(errorType: RetryStatus) {
    val activity = getActivity()
    // The local is invoked with (), so it yields the store. Because its state is collected,
    // recomposition rebuilds the click handlers with the current hasLoginCardChanged value.
    val store = LocalEkycErrorViewModelFactory.current()
    val state = store.state.collectAsState().value
    // Reports the analytics screen for the shown error type each time the screen resumes.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                // This return leaves only the event lambda, so with no activity nothing is tracked
                // for this resume.
                val errorActivity = activity ?: return@LifecycleEventEffect
                // This when is used as an expression with no else branch, so it must name every
                // RetryStatus value.
                val screenName = when (errorType) {
                    RetryStatus.RETRY_AVAILABLE -> AnalyticsScreen.EkycRetryAvailableError
                    RetryStatus.RETRY_UNAVAILABLE -> AnalyticsScreen.EkycRetryUnavailableError
                    RetryStatus.OPERATOR_CONTACT_REQUIRED -> AnalyticsScreen.EkycOperatorContactError
                }
                errorActivity.trackAnalyticsState(screenName)
            }
            else -> Unit
        }
    }
    // In each handler below, return@EkycErrorContent exits only that lambda, so a click while
    // activity is null is ignored.
    EkycErrorContent(
        errorType = errorType,
        onBackLoginScreenClick = {
            if (state.hasLoginCardChanged) {
                val errorActivity = activity ?: return@EkycErrorContent
                errorActivity.startInitialScreen()
            } else {
                val baseActivity = activity ?: return@EkycErrorContent
                baseActivity.startActivitySlideInRight(baseActivity.navigation.loginIntent(LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN, null))
            }
        },
        onPhoneNumberClick = { phoneNumber ->
            val baseActivity = activity
            if (baseActivity != null) {
                // This event is sent under the same non-null activity test that guards the dialog
                // below. So the event and the dialog either both happen or neither does.
                baseActivity.sendAction(AnalyticsEvent.EKYC_ERROR_MY_JCB_DESK)
            }
            val errorActivity = activity ?: return@EkycErrorContent
            errorActivity.showDialog(
                alertDialog = ErrorDialogs.showCallPhoneDialog(errorActivity, phoneNumber)
            )
        },
        onIdentityVerifyRetryClick = {
            val baseActivity = activity ?: return@EkycErrorContent
            baseActivity.startActivityWithFlagsSlideOutRight(
                baseActivity.navigation.identityVerificationIntent()
            )
        }
    )
}
