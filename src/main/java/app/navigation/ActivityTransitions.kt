/*
 * Pairs every start, result launch and finish with an animation by calling
 * overridePendingTransition right after it, which is when the platform applies it. R.anim.stay
 * keeps the screen that is not moving still. Result launches take either a plain Intent launcher
 * or an IntentSenderRequest launcher; the latter goes through launchIntentSender, which wraps the
 * intent in a PendingIntent. The Default finishers turn a given data intent into RESULT_OK, and
 * the short wrappers at the end only choose an animation.
 */
package app.navigation

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import jp.co.jaldevik.my.R

/**
 * Starts [intent] with the new screen sliding in from the right.
 */
fun Activity.startActivitySlideInRight(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
}

/**
 * Starts [intent] with the new screen sliding in from the bottom, as a modal.
 */
fun Activity.startActivitySlideInBottom(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
}

/**
 * Fades the new screen in while the current one fades out; restarts use the same pair.
 */
fun Activity.startActivityWithFade(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

/**
 * Goes back to an activity already in the task (the screens above it are cleared); the current
 * screen slides out to the right.
 */
fun Activity.startActivityWithFlagsSlideOutRight(intent: Intent) {
    // Assignment replaces every flag the intent already had; with CLEAR_TOP and SINGLE_TOP an
    // existing instance of the target is reused and the screens above it are removed.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
    overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
}

/**
 * Restarts the app at its launcher screen, clearing the task. The launcher reads "is restarting"
 * and skips the splash screen.
 */
fun Activity.startInitialScreen(message: String? = null) {
    // No launch intent for this package means nothing happens, not even the fade.
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    // Replaces the intent's flags: the new task starts with all earlier screens cleared.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent.putExtra("is restarting", true)
    // A null message adds no EXTRA_TEXT at all.
    message?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

/**
 * Starts [intent] for a result through [launcher]; the intent is wrapped in a [PendingIntent]
 * made with [requestCode] and [flags] (PendingIntent.FLAG_xxx).
 */
fun Activity.launchForResultSlideInBottom(
    intent: Intent,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    requestCode: Int = 0,
    flags: Int = PendingIntent.FLAG_IMMUTABLE,
) {
    launchIntentSender(intent, launcher, requestCode, flags)
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
}

/**
 * Same bottom slide for a plain Intent launcher; no PendingIntent is made.
 */
fun Activity.launchForResultSlideInBottom(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
}

fun Activity.launchForResultSlideInRight(
    intent: Intent,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    requestCode: Int = 0,
    flags: Int = PendingIntent.FLAG_IMMUTABLE,
) {
    launchIntentSender(intent, launcher, requestCode, flags)
    overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
}

fun Activity.launchForResultSlideInRight(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
}

private fun Activity.launchIntentSender(
    intent: Intent,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    requestCode: Int,
    flags: Int,
) {
    // FLAG_IMMUTABLE is required from API 31 for a PendingIntent; FLAG_UPDATE_CURRENT hands on this intent's extras
    // where one for the same screen and request code is still held.
    val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    // The launcher receives the PendingIntent's IntentSender, so the result comes back through
    // that launcher's callback. Whatever flags the caller passes, IMMUTABLE and UPDATE_CURRENT are
    // added: flags of 0 become both.
    launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
}

/**
 * Sets [resultCode] (when given) with [data] and finishes, sliding the screen out to the right.
 */
fun Activity.finishActivityWithResultSlideOutRight(resultCode: Int? = null, data: Intent? = null) {
    // With a null resultCode setResult is skipped and data is dropped too, so the caller sees
    // whatever result was set earlier, RESULT_CANCELED by default.
    resultCode?.let { setResult(it, data) }
    finish()
    overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
}

/**
 * Finishes with RESULT_OK and [data] when data is given; without data no result is set (the
 * caller sees RESULT_CANCELED unless one was set before).
 */
fun Activity.finishActivityWithResultSlideOutRightDefault(data: Intent? = null) {
    finishActivityWithResultSlideOutRight(data?.let { Activity.RESULT_OK }, data)
}

/**
 * Bottom counterpart of the right-slide finisher: a null resultCode leaves the earlier result, and
 * the screen slides down.
 */
fun Activity.finishActivityWithResultSlideOutBottom(resultCode: Int? = null, data: Intent? = null) {
    resultCode?.let { setResult(it, data) }
    finish()
    overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
}

fun Activity.finishActivityWithResultSlideOutBottomDefault(data: Intent? = null) {
    // Non-null data becomes RESULT_OK with that data; null data sets no result.
    finishActivityWithResultSlideOutBottom(data?.let { Activity.RESULT_OK }, data)
}

/**
 * Passes no data, so a given resultCode is set with a null data intent.
 */
fun Activity.finishActivitySlideOutBottom(resultCode: Int? = null) {
    finishActivityWithResultSlideOutBottom(resultCode)
}

fun Activity.finishActivityWithResultNoAnim(resultCode: Int? = null, data: Intent? = null) {
    resultCode?.let { setResult(it, data) }
    finish()
    // Zero for both resources turns off the enter and exit animations.
    overridePendingTransition(0, 0)
}

fun Activity.finishActivityWithResultNoAnimDefault(data: Intent? = null) {
    // Non-null data finishes with RESULT_OK and no animation; null data sets no result.
    finishActivityWithResultNoAnim(data?.let { Activity.RESULT_OK }, data)
}

/**
 * Opens [intent] as the next screen (slides in from the right).
 */
fun Activity.navigateTo(intent: Intent) {
    startActivitySlideInRight(intent)
}

/**
 * Starts [intent] for a result through [launcher] with the platform's default animation.
 */
fun Activity.launchForResult(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
}

/**
 * No overridePendingTransition follows, so the platform's default animation plays.
 */
fun Activity.launchForResult(intent: Intent, launcher: ActivityResultLauncher<IntentSenderRequest>, requestCode: Int = 0, flags: Int = PendingIntent.FLAG_IMMUTABLE) {
    launchIntentSender(intent, launcher, requestCode, flags)
}

/**
 * Starts [intent] for a result through [launcher] without an animation.
 */
fun Activity.launchForResultNoAnim(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
    overridePendingTransition(0, 0)
}

fun Activity.launchForResultNoAnim(intent: Intent, launcher: ActivityResultLauncher<IntentSenderRequest>, requestCode: Int = 0, flags: Int = PendingIntent.FLAG_IMMUTABLE) {
    launchIntentSender(intent, launcher, requestCode, flags)
    overridePendingTransition(0, 0)
}

/**
 * Closes this screen (with [resultCode] when given), sliding it out to the right.
 */
fun Activity.finishWithTransition(resultCode: Int? = null) {
    finishActivityWithResultSlideOutRight(resultCode)
}

/**
 * Finishes with no result code, so any result set earlier stands and the screen slides out to the
 * right.
 */
fun Activity.finishScreen() {
    finishActivityWithResultSlideOutRight()
}
