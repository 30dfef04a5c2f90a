package app.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.google.accompanist.insets.WindowInsets
import app.auth.state.Resource
import app.auth.state.Rp1Rp20Target
import app.auth.state.ServiceError
import app.model.AppConfig
import app.util.CommonUtils
import app.util.url.replaceHost
import kotlinx.coroutines.delay

/**
 * Launches a URL through [launcher] and expects to return data.
 * The URL is opened with an ACTION_VIEW [Intent] wrapped in a [PendingIntent].
 *
 * @param url URL to open.
 * @param launcher Triggers the activity start of the return result.
 * @param requestCode Definition of the request (used to identify request).
 * @param flags Flag of [PendingIntent] (PendingIntent.FLAG_xxxxx).
 * @param onFailure Callback in the event of a failure.
 * @param linkResolver Converts the URL before it is opened, if it accepts the URL.
 * @return Result whether the startup was successful.
 */
internal fun launchUrlWithResult(
    context: Context,
    url: String,
    appConfig: AppConfig,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    requestCode: Int,
    flags: Int,
    onFailure: (ServiceError) -> Unit,
    linkResolver: Rp1Rp20Target?
): Resource<Unit> {
    // Any exception while rewriting, building the PendingIntent or launching becomes a Failure, so
    // the caller never sees a throw.
    val result: Resource<Unit> = try {
        val replacedUrl = url.replaceHost(appConfig).let { url ->
            linkResolver
                ?.takeIf { it.isAllowedUrl(url, appConfig) }
                ?.withRp1Rp20(url)
                ?: url
        }

        // requestCode and flags decide whether an existing PendingIntent with an equal Intent is
        // reused or replaced.
        val intentSender: IntentSender = PendingIntent.getActivity(
            context,
            requestCode,
            Intent(Intent.ACTION_VIEW, Uri.parse(replacedUrl)),
            flags
        ).intentSender

        val senderRequest = IntentSenderRequest.Builder(intentSender).build()
        launcher.launch(senderRequest)
        Resource.Success(Unit)
    } catch (e: Exception) {
        Resource.Failure(CommonUtils.asErrorResult(e))
    }
    // onFailure runs only on failure, and the same error stays in the returned Resource.
    return result.mapError {
        onFailure(it)
        it
    }
}

/**
 * Launches the URL that does not receive data.
 * The URL is opened with an ACTION_VIEW [Intent].
 *
 * @param url URL to open.
 * @param onFailure Callback in the event of a failure.
 * @param linkResolver Converts the URL before it is opened, if it accepts the URL.
 * @return Result whether the startup was successful.
 */
internal fun Context.openUrl(
    url: String,
    appConfig: AppConfig,
    onFailure: (ServiceError) -> Unit,
    linkResolver: Rp1Rp20Target?
): Resource<Unit> {
    val result: Resource<Unit> = try {
        // The host is replaced before the resolver check, so isAllowedUrl sees the rewritten URL.
        val replacedUrl = url.replaceHost(appConfig).let { url ->
            linkResolver
                ?.takeIf { it.isAllowedUrl(url, appConfig) }
                ?.withRp1Rp20(url)
                ?: url
        }

        // Started from this Context; a non-Activity context without a new-task flag can throw,
        // which is reported through onFailure.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(replacedUrl)))
        Resource.Success(Unit)
    } catch (e: Exception) {
        Resource.Failure(CommonUtils.asErrorResult(e))
    }
    // The callback fires once per failure and the error is passed through unchanged.
    return result.mapError {
        onFailure(it)
        it
    }
}

internal suspend fun requestFirstShowKeyboardWithDelay(
    delay: Long,
    insets: WindowInsets.Type,
    keyboard: SoftwareKeyboardController?,
    authCallback: FocusRequester
) {
    /*
    * On API 29 and below the keyboard is requested once after the delay;
    * above that it is requested repeatedly until it becomes visible.
    */
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        // The first request always waits one delay so the view can settle.
        delay(delay)
        if (!insets.isVisible) {
            keyboard?.show()
            authCallback.requestFocus()
        }
        return
    }

    delay(delay)
    // The loop has no retry limit; it ends only when the keyboard becomes visible or the coroutine
    // is cancelled.
    while (!insets.isVisible) {
        keyboard?.show()
        authCallback.requestFocus()
        // Waiting after each request gives the insets time to update before visibility is checked
        // again.
        delay(delay)
    }
}

internal fun pxToDp(px: Int, context: Context): Float {
    val metrics = context.resources.displayMetrics
    // For example, 300 px at density 2.0 gives 150 dp.
    return px.toFloat() / metrics.density
}

internal fun dpToPxRounded(dp: Dp, density: Density) = with(density) {
    dp.roundToPx()
}
