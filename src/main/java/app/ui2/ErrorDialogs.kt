/*
 * Turns error and status values into non-cancelable Material alert dialogs for a BaseActivity,
 * choosing the title, the message, the buttons and the action each button runs. The show* entry
 * points pick strings and compose click actions, then pass them to createAlertDialog, which
 * forwards to buildAlertDialog. That builder returns null while the activity is finishing;
 * otherwise it returns a created dialog without calling show(). Actions are plain () -> Unit
 * values chained with wrapBeforeAction, wrapAction and wrapDismissAction, so the order in which
 * they run is fixed by how they are nested. Most buttons get an ActionClickListener that carries
 * the action, the activity and the caller's dismiss flag.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.auth.state.ResultState
import app.auth.state.ServiceError
import app.auth.state.ServiceState2
import app.auth.state.CardInfoInquiryError
import app.auth.state.ServiceStatusHolder
import app.model.ApiErrorCode
import app.cardinfo.otp.CallPhoneClickListener
import app.navigation.startInitialScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.jaldevik.my.R

/**
 * Holds no state of its own; every helper lives in the companion, so callers use
 * ErrorDialogs.showX without creating an instance.
 */
class ErrorDialogs {
    /**
     * The companion is named companion, so its members can also be reached through
     * ErrorDialogs.companion.
     */
    companion object companion {
        /**
         * A shared no-op lambda, used as the default button action and as the base action for
         * errors that need no follow-up step; wrapping it yields new lambdas, so the shared one
         * stays a no-op.
         */
        private val emptyAction = {}

        /**
         * Works in two passes over appError: first it picks a follow-up action, then it picks the
         * dialog layout and hands that action to the buttons. Inside errorAction the order is
         * beforeAction, the base action, then afterAction. Buttons may add a settings action at
         * the end or a dismiss of activity.dialog at the front. networkErrorDialogSettings has no
         * default and is read only for NoData and NoNetwork, where its overrides replace the
         * default strings.
         */
        fun showAppErrorDialog(
            activity: BaseActivity,
            appError: ServiceError,
            dismiss: Boolean = true,
            beforeAction: () -> Unit = {},
            afterAction: () -> Unit = {},
            networkErrorDialogSettings: NetworkErrorDialogSettings,
        ): AlertDialog? {
            // Example: for an ApiError with SESSION_EXPIRED the base is the restart action, so
            // errorAction runs beforeAction, then startInitialScreen, then afterAction.
            val errorAction = when (appError) {
                is ServiceError.Abnormal -> emptyAction
                is ServiceError.ApiError -> {
                    // Only four API codes get a follow-up action; API_CLOSED and every other code
                    // get the no-op, so their buttons run only the hooks and any dismiss wrapper.
                    when (appError.errorType) {
                        // When run, the version error opens the store URL and finishes the task;
                        // see createOpenStoreAction.
                        ApiErrorCode.APP_VERSION_ERROR -> createOpenStoreAction(activity)
                        ApiErrorCode.SESSION_EXPIRED -> createRestartAction(activity)
                        // These two codes restart at the initial screen just as SESSION_EXPIRED
                        // does; they differ only in the dialog chosen further down.
                        ApiErrorCode.LOGIN_METHOD_RESET,
                        ApiErrorCode.USER_ID_EXPIRED,
                        -> createRestartAction(activity)
                        else -> emptyAction
                    }
                }
                is ServiceError.Restricted -> createRestartAction(activity)
                // Retrying is matched by equality with the subject rather than by type check; its
                // action goes into errorAction like the others and runs from whichever dialog the
                // second when picks.
                ServiceError.Temporary.Retrying -> NavigateToMyJcbIdLogin(activity)
                // Network failures get no base action here; their reload, cancel and neutral
                // behaviour comes from networkErrorDialogSettings when the buttons are built.
                ServiceError.NoNetwork, ServiceError.NoData -> emptyAction
                else -> emptyAction
            }.wrapBeforeAction(beforeAction).wrapAction(afterAction)
            // Second pass: each branch hands errorAction, sometimes extended, to its buttons, so
            // the hooks run from whichever button the user presses.
            val dialog = when (appError) {
                // Both network cases share one layout. isOnLoadScreen chooses a Reload/Close
                // dialog; otherwise an OK dialog titled as an unexpected error is used, with the
                // network message.
                ServiceError.NoData, ServiceError.NoNetwork -> {
                    when {
                        // This branch calls buildAlertDialog directly because it supplies every
                        // argument. The neutral listener is always built, but the neutral button
                        // appears only when overriddenNeutralMessage is non-null. Example: with no
                        // overrides, Reload runs errorAction then actionOnLoadScreen, and Close
                        // runs errorAction then actionCancel.
                        networkErrorDialogSettings.isOnLoadScreen -> {
                            buildAlertDialog(
                                activity = activity,
                                title = networkErrorDialogSettings.overriddenTitle
                                    ?: activity.getString(R.string.titleNetworkErrorDialog),
                                message = networkErrorDialogSettings.overriddenMessage ?: activity.getString(
                                    R.string.messageNetworkErrorDialog
                                ),
                                positiveMessage = networkErrorDialogSettings.overriddenPositiveMessage
                                    ?: activity.getString(R.string.reload),
                                positiveOnClickListener = ActionClickListener(
                                    action = errorAction.wrapAction(
                                        networkErrorDialogSettings.actionOnLoadScreen
                                    ), baseActivity = activity, dismissDialog = dismiss
                                ),
                                negativeMessage = networkErrorDialogSettings.overriddenNegativeMessage
                                    ?: activity.getString(R.string.close),
                                negativeOnClickListener = ActionClickListener(
                                    action = errorAction.wrapAction(
                                        networkErrorDialogSettings.actionCancel
                                    ), baseActivity = activity, dismissDialog = dismiss
                                ),
                                neutralMessage = networkErrorDialogSettings.overriddenNeutralMessage,
                                neutralOnClickListener = ActionClickListener(
                                    action = errorAction.wrapAction(
                                        networkErrorDialogSettings.actionNeutral
                                    ), baseActivity = activity, dismissDialog = dismiss
                                )
                            )
                        }
                        else -> {
                            // The negative button has no default text, so it appears only when
                            // overriddenNegativeMessage is set. The positive button runs
                            // errorAction and then actionOnTapEvent.
                            createAlertDialog(
                                activity = activity,
                                title = networkErrorDialogSettings.overriddenTitle
                                    ?: activity.getString(R.string.titleUnexpectedErrorDialog),
                                message = networkErrorDialogSettings.overriddenMessage ?: activity.getString(
                                    R.string.messageNetworkErrorDialog
                                ),
                                positiveMessage = networkErrorDialogSettings.overriddenPositiveMessage
                                    ?: activity.getString(R.string.ok),
                                positiveOnClickListener = ActionClickListener(
                                    action = errorAction.wrapAction(
                                        networkErrorDialogSettings.actionOnTapEvent
                                    ), baseActivity = activity, dismissDialog = dismiss
                                ),
                                negativeMessage = networkErrorDialogSettings.overriddenNegativeMessage,
                                negativeOnClickListener = ActionClickListener(
                                    action = errorAction.wrapAction(
                                        networkErrorDialogSettings.actionCancel
                                    ), baseActivity = activity, dismissDialog = dismiss
                                )
                            )
                        }
                    }
                }
                is ServiceError.Restricted -> {
                    // Restricted reuses the local timeout dialog. Its action is the restart action
                    // wrapped with the hooks, and unlike the API branches it does not dismiss
                    // activity.dialog first.
                    showLocalTimeoutDialog(
                        activity = activity, dismiss = dismiss, action = errorAction
                    )
                }
                is ServiceError.ApiError -> {
                    // Every API branch adds wrapDismissAction at the front. When dismiss is true,
                    // the button first dismisses whatever activity.dialog referenced when this
                    // call ran, then runs beforeAction, the base action and afterAction. The
                    // dialog returned here is created afterwards, so the dismissed one is always
                    // an earlier dialog.
                    when (appError.errorType) {
                        // API_CLOSED has the no-op base action, so its OK button runs only the
                        // dismiss wrapper and the hooks.
                        ApiErrorCode.API_CLOSED -> showApiClosedDialog(
                            activity = activity,
                            dismiss = dismiss,
                            action = errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                        // Paired with createOpenStoreAction from the first pass, so OK opens the
                        // store and finishes the task.
                        ApiErrorCode.APP_VERSION_ERROR -> showVersionUpDialog(
                            activity = activity,
                            dismiss = dismiss,
                            action = errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                        // No dismiss argument is passed, so showSessionExpiredDialog uses its
                        // default of true for the listener; the caller's flag still controls the
                        // wrapDismissAction step.
                        ApiErrorCode.SESSION_EXPIRED -> showSessionExpiredDialog(
                            activity = activity,
                            action = errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                        // LOGIN_METHOD_RESET and USER_ID_EXPIRED both use the restart action and
                        // differ only in the strings of their dialogs.
                        ApiErrorCode.LOGIN_METHOD_RESET -> showLoginMethodInitializedDialog(
                            activity = activity,
                            dismiss = dismiss,
                            action = errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                        ApiErrorCode.USER_ID_EXPIRED -> showUserIdExpiredDialog(
                            activity = activity,
                            dismiss = dismiss,
                            action = errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                        else -> showServiceUnavailableDialog(
                            activity,
                            errorAction.wrapDismissAction(activity.dialog, dismiss)
                        )
                    }
                }
                is ServiceError.Abnormal -> {
                    // The business message format needs both the message and the inquiry number.
                    // If either is null, the generic unexpected-error dialog is used instead.
                    // Example: an errorMessage with a null inqNo falls back.
                    if (appError.errorMessage == null || appError.inqNo == null) {
                        showUnexpectedErrorDialog(activity, errorAction, dismiss)
                    } else {
                        // An untitled dialog whose OK runs errorAction with no dismiss wrapper,
                        // unlike the API branches.
                        createAlertDialog(
                            activity = activity,
                            message = activity.getString(
                                R.string.messageBusinessErrorDialog,
                                appError.errorMessage,
                                appError.inqNo
                            ),
                            positiveMessage = activity.getString(R.string.ok),
                            positiveOnClickListener = ActionClickListener(
                                action = errorAction,
                                baseActivity = activity,
                                dismissDialog = dismiss
                            )
                        )
                    }
                }
                is ServiceStatusHolder -> {
                    // Same rule as Abnormal, read from the nested serviceStatus: both errorMessage
                    // and inqNo must be non-null before messageBusinessErrorDialog is formatted.
                    if (appError.serviceStatus.errorMessage == null || appError.serviceStatus.inqNo == null) {
                        showUnexpectedErrorDialog(activity, errorAction, dismiss)
                    } else {
                        createAlertDialog(
                            activity = activity,
                            message = activity.getString(
                                R.string.messageBusinessErrorDialog,
                                appError.serviceStatus.errorMessage,
                                appError.serviceStatus.inqNo
                            ),
                            positiveMessage = activity.getString(R.string.ok),
                            positiveOnClickListener = ActionClickListener(errorAction, activity, dismiss)
                        )
                    }
                }
                else -> {
                    // Any other ServiceError gets the generic dialog; its OK still runs
                    // errorAction, so the hooks and any base action chosen in the first pass still
                    // run.
                    showUnexpectedErrorDialog(activity, errorAction, dismiss)
                }
            }
            // Null when the activity is finishing, because every branch ends in buildAlertDialog.
            return dialog
        }

        /**
         * Dialogs for SQRC scan results. Unlike showAppErrorDialog, the base action comes from the
         * caller, and each branch composes it in the same order: beforeAction, action,
         * afterAction.
         */
        fun showSqrcErrorDialog(
            activity: BaseActivity,
            resultState: ResultState,
            action: () -> Unit = emptyAction,
            beforeAction: () -> Unit = {},
            afterAction: () -> Unit = {},
            dismiss: Boolean = true,
        ): AlertDialog? = when (resultState) {
            is ResultState.Empty -> {
                // Empty gets the service-unavailable title with the no-camera message.
                createAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.titleServiceUnavailableDialog),
                    message = activity.getString(R.string.sqrcNoCameraErrorText),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action.wrapBeforeAction(beforeAction).wrapAction(afterAction),
                        baseActivity = activity,
                        dismissDialog = dismiss
                    )
                )
            }
            is ResultState.Unknown -> {
                // Unknown gets an untitled dialog with the minimum-OS message and a Close button
                // instead of OK.
                createAlertDialog(
                    activity = activity,
                    message = activity.getString(R.string.sqrcMinOSErrorText),
                    positiveMessage = activity.getString(R.string.close),
                    positiveOnClickListener = ActionClickListener(
                        action.wrapBeforeAction(beforeAction).wrapAction(afterAction), activity, dismiss
                    )
                )
            }
            else -> {
                // This fallback wraps action with beforeAction and afterAction, like the two
                // branches above.
                showUnexpectedErrorDialog(activity, action.wrapBeforeAction(beforeAction).wrapAction(afterAction), dismiss)
            }
        }

        /**
         * Passcode failures. The caller's action goes to the listener unchanged, with no before or
         * after hooks; any other state falls back to the unexpected-error dialog.
         */
        fun showPasscodeErrorDialog(
            activity: BaseActivity,
            serviceState: ServiceState2,
            action: () -> Unit = emptyAction,
            dismiss: Boolean = true,
        ): AlertDialog? = when (serviceState) {
            is ServiceState2.InvalidPasscode -> {
                createAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.changeCardInfoPasscodeErrorTitle),
                    message = activity.getString(R.string.changeCardInfoPasscodeErrorText),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action, activity, dismiss
                    )
                )
            }
            is ServiceState2.ServiceUnavailable -> {
                // Untitled, with the same card-info service message used by
                // showCardInfoErrorDialog.
                createAlertDialog(
                    activity = activity,
                    title = null,
                    message = activity.getString(R.string.cardInfoServiceUnavailable),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action, activity, dismiss
                    )
                )
            }
            is ServiceState2.PasscodeAuthenticationFailed -> {
                // The authentication-failure state has its own title and message; the button still
                // runs the plain action.
                createAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.cardInfoPasscodeAuthenticationFailedTitle),
                    message = activity.getString(R.string.cardInfoPasscodeAuthenticationFailedMessage),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action, activity, dismiss
                    )
                )
            }
            else -> showUnexpectedErrorDialog(activity, action, dismiss)
        }

        /**
         * Card info inquiry errors. The parameter is typed as ServiceError, but only the three
         * CardInfoInquiryError cases get their own text; every other value gets the generic
         * dialog. Each button runs beforeAction, action, afterAction.
         */
        fun showCardInfoErrorDialog(
            activity: BaseActivity,
            serviceStatus: ServiceError,
            action: () -> Unit = emptyAction,
            beforeAction: () -> Unit = {},
            afterAction: () -> Unit = {},
            dismiss: Boolean = true,
        ): AlertDialog? = when (serviceStatus) {
            is CardInfoInquiryError.ServiceUnavailable -> {
                // Same untitled service-unavailable text as the passcode flow.
                createAlertDialog(
                    activity = activity,
                    title = null,
                    message = activity.getString(R.string.cardInfoServiceUnavailable),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action.wrapBeforeAction(beforeAction).wrapAction(afterAction),
                        baseActivity = activity,
                        dismissDialog = dismiss
                    )
                )
            }
            is CardInfoInquiryError.AuthMethodSettingRequired -> {
                // The two auth-requirement cases have their own titles and messages, but their OK
                // buttons run the same composed action.
                createAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.cardInfoAuthMethodSettingRequiredTitle),
                    message = activity.getString(R.string.cardInfoAuthMethodSettingRequiredMessage),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action.wrapBeforeAction(beforeAction).wrapAction(afterAction), activity, dismiss
                    )
                )
            }
            is CardInfoInquiryError.AdditionalAuthRequired -> {
                createAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.cardInfoAdditionalAuthRequiredTitle),
                    message = activity.getString(R.string.cardInfoAdditionalAuthRequiredMessage),
                    positiveMessage = activity.getString(R.string.ok),
                    positiveOnClickListener = ActionClickListener(
                        action.wrapBeforeAction(beforeAction).wrapAction(afterAction), activity, dismiss
                    )
                )
            }
            else -> showUnexpectedErrorDialog(
                activity = activity,
                action = action.wrapBeforeAction(beforeAction).wrapAction(afterAction),
                dismiss = dismiss
            )
        }

        /**
         * Both the title and the body are format strings that receive the loginBiometrics string
         * as their argument. When the caller omits action, a new NavigateToPasscodeLogin(activity)
         * is created for that call.
         */
        fun showLoginLockedDialog(
            activity: BaseActivity, action: () -> Unit = NavigateToPasscodeLogin(activity), dismiss: Boolean = true
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity, title = activity.getString(
                    R.string.loginLockedDialogTitle, activity.getString(R.string.loginBiometrics)
                ), message = activity.getString(
                    R.string.loginLockedDialogBody, activity.getString(R.string.loginBiometrics)
                ), positiveMessage = activity.getString(R.string.loginLockedDialogFallbackButton), positiveOnClickListener = ActionClickListener(
                    action = action, baseActivity = activity, dismissDialog = dismiss
                )
            )
        }

        /**
         * A single-button notice; the action goes straight to the listener.
         */
        fun showBankAccountLimitedDialog(
            activity: BaseActivity,
            action: () -> Unit = emptyAction,
            dismiss: Boolean = true,
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.bankAccountRequestLimitedTitle),
                message = activity.getString(R.string.bankAccountRequestLimitedMessage),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action, activity, dismiss
                )
            )
        }

        /**
         * Also used by showAppErrorDialog for API codes that have no dialog of their own.
         */
        fun showServiceUnavailableDialog(
            activity: BaseActivity, action: () -> Unit = emptyAction, dismiss: Boolean = true
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleServiceUnavailableDialog),
                message = activity.getString(R.string.messageServiceUnavailableDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action = action, baseActivity = activity, dismissDialog = dismiss
                )
            )
        }

        /**
         * The shared fallback for showAppErrorDialog, showSqrcErrorDialog,
         * showPasscodeErrorDialog, showCardInfoErrorDialog and showLoginErrorDialog. It has a
         * title but no message, so only the title and OK are shown.
         */
        fun showUnexpectedErrorDialog(
            activity: BaseActivity, action: () -> Unit = emptyAction, dismiss: Boolean = true
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleUnexpectedErrorDialog),
                message = null,
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action = action, baseActivity = activity, dismissDialog = dismiss
                )
            )
        }

        /**
         * An untitled notice; positiveAction defaults to a new empty lambda, which does the same
         * as emptyAction.
         */
        fun showExternalAppNotFoundDialog(
            activity: BaseActivity, positiveAction: () -> Unit = {}, dismiss: Boolean = true
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = null,
                message = activity.getString(R.string.messageExternalAppNotFoundDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action = positiveAction,
                    baseActivity = activity,
                    dismissDialog = dismiss
                )
            )
        }

        /**
         * No listener and no dismiss flag are passed, so the OK button relies on the platform's
         * default handling, which closes the dialog.
         */
        fun showPushNotificationOffDialog(activity: BaseActivity): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = null,
                message = activity.getString(R.string.osPushNotificationOffMessage),
                positiveMessage = activity.getString(R.string.ok),
            )
        }

        /**
         * The value of message chooses the layout; the defaults for title and positiveButtonText
         * are read from resources when the call is made.
         */
        fun showLoginErrorDialog(
            activity: BaseActivity,
            title: String = activity.getString(R.string.could_not_login),
            message: String?,
            positiveButtonText: String = activity.getString(R.string.ok),
            action: () -> Unit = emptyAction,
            dismiss: Boolean = true,
        ): AlertDialog? = when(message) {
            // Without a message, the custom title and button text are ignored and the generic
            // dialog is used, with the dismiss flag passed on.
            null -> {
                showUnexpectedErrorDialog(activity, action, dismiss)
            }
            else -> {
                // This dialog runs the action from a plain listener instead of
                // ActionClickListener, so the dismiss flag is not passed on here.
                createAlertDialog(
                    activity = activity,
                    title = title,
                    message = message,
                    positiveMessage = positiveButtonText,
                    positiveOnClickListener = { _, _ -> action() }
                )
            }
        }

        /**
         * A confirmation before dialing. phoneNumber is inserted into the message format and also
         * given to CallPhoneClickListener; Cancel gets the shared NoOpClickListener.instance. Like
         * the others, it returns null while the activity is finishing.
         */
        fun showCallPhoneDialog(
            activity: BaseActivity,
            phoneNumber: String,
        ) = createAlertDialog(
            activity = activity,
            title = null,
            message = activity.getString(R.string.callPhoneConfirmDialog, phoneNumber),
            positiveMessage = activity.getString(R.string.call),
            negativeMessage = activity.getString(R.string.cancel),
            positiveOnClickListener = CallPhoneClickListener(activity, phoneNumber),
            negativeOnClickListener = NoOpClickListener.instance,
        )

        /**
         * Only Yes runs the action; No gets NoOpClickListener.instance. A null title or message is
         * passed on to the builder as is.
         */
        fun showYesNoDialog(
            activity: BaseActivity,
            title: String?,
            message: String?,
            dismiss: Boolean = true,
            action: () -> Unit = emptyAction,
        ) = createAlertDialog(
            activity = activity,
            title = title,
            message = message,
            positiveMessage = activity.getString(R.string.yes),
            negativeMessage = activity.getString(R.string.no),
            positiveOnClickListener = ActionClickListener(
                action = action,
                baseActivity = activity,
                dismissDialog = dismiss
            ),
            negativeOnClickListener = NoOpClickListener.instance,
        )

        /**
         * By default, the positive button runs FinishAffinityAction(activity) and the negative
         * button restarts at the initial screen; both listeners share the same dismiss flag.
         */
        fun showLogoutCompletionDialog(
            activity: BaseActivity,
            positiveAction: () -> Unit = FinishAffinityAction(activity),
            negativeAction: () -> Unit = createRestartAction(activity),
            dismiss: Boolean = true,
        ): AlertDialog? = createAlertDialog(
            activity = activity,
            title = activity.getString(R.string.titleLogoutCompletionDialog),
            message = activity.getString(R.string.messageLogoutCompletionDialog),
            positiveMessage = activity.getString(R.string.positiveTextLogoutCompletionDialog),
            negativeMessage = activity.getString(R.string.negativeTextLogoutCompletionDialog),
            positiveOnClickListener = ActionClickListener(
                action = positiveAction,
                baseActivity = activity,
                dismissDialog = dismiss
            ),
            negativeOnClickListener = ActionClickListener(
                action = negativeAction,
                baseActivity = activity,
                dismissDialog = dismiss
            )
        )

        /**
         * Returns a lambda, so the restart waits until a button runs it; the activity is captured
         * when the lambda is created.
         */
        fun createRestartAction(activity: BaseActivity): () -> Unit =
            { activity.startInitialScreen() }

        /**
         * Has no defaults, so every caller must choose the action and the dismiss flag.
         */
        fun showLocalTimeoutDialog(
            activity: BaseActivity, action: () -> Unit, dismiss: Boolean
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleLocalTimeoutDialog),
                message = activity.getString(R.string.messageLocalTimeoutDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action = action, baseActivity = activity, dismissDialog = dismiss
                )
            )
        }

        /**
         * The private dialogs below serve showAppErrorDialog's API branches, where the dismiss
         * step the caller asked for is already inside action through wrapDismissAction.
         */
        private fun showApiClosedDialog(
            activity: BaseActivity, action: () -> Unit, dismiss: Boolean
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleApiClosedDialog),
                message = activity.getString(R.string.messageApiClosedDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(action, activity, true)
            )
        }

        /**
         * Its action comes from createOpenStoreAction, chosen in showAppErrorDialog's first pass.
         */
        private fun showVersionUpDialog(
            activity: BaseActivity, action: () -> Unit, dismiss: Boolean
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleVersionUpDialog),
                message = activity.getString(R.string.messageVersionUpDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(action, activity, true)
            )
        }

        /**
         * By default the action restarts at the initial screen, so callers outside
         * showAppErrorDialog get the same behaviour.
         */
        fun showSessionExpiredDialog(
            activity: BaseActivity,
            action: () -> Unit = createRestartAction(activity),
            dismiss: Boolean = true,
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleSessionExpiredDialog),
                message = activity.getString(R.string.messageSessionExpiredDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(
                    action = action, baseActivity = activity, dismissDialog = dismiss
                )
            )
        }

        /**
         * The strings tell the user the login method was reset; the restart action comes from the
         * caller.
         */
        private fun showLoginMethodInitializedDialog(
            activity: BaseActivity, action: () -> Unit, dismiss: Boolean
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleLoginMethodInitializedDialog),
                message = activity.getString(R.string.messageLoginMethodInitializedDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(action, activity, true)
            )
        }

        /**
         * Same shape as the login-method dialog, with strings for an expired user ID.
         */
        private fun showUserIdExpiredDialog(
            activity: BaseActivity, action: () -> Unit, dismiss: Boolean
        ): AlertDialog? = run {
            createAlertDialog(
                activity = activity,
                title = activity.getString(R.string.titleUserIdExpiredDialog),
                message = activity.getString(R.string.messageUserIdExpiredDialog),
                positiveMessage = activity.getString(R.string.ok),
                positiveOnClickListener = ActionClickListener(action, activity, true)
            )
        }

        /**
         * Returns a lambda. When run, it opens appConfig.versionUpUrl with ACTION_VIEW and then
         * finishes every activity in the task.
         */
        fun createOpenStoreAction(activity: BaseActivity): () -> Unit = {
            try {
                // If no app can handle the URL, startActivity throws ActivityNotFoundException
                // before finishAffinity runs, so the task stays open until the fallback dialog's
                // OK.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(activity.appConfig.versionUpUrl))
                )
                activity.finishAffinity()
            } catch (e: ActivityNotFoundException) {
                // This fallback is built and shown here directly, so it skips buildAlertDialog and
                // its isFinishing check.
                MaterialAlertDialogBuilder(activity).apply {
                    setMessage(activity.getString(R.string.installGooglePlay))
                    setPositiveButton(activity.getString(R.string.ok)) { _, _ -> activity.finishAffinity() }
                    // Back press and outside taps cannot close it, so OK, which finishes the task,
                    // is the only way out.
                    setCancelable(false)
                }.create().show()
            }
        }

        /**
         * A default-argument front for buildAlertDialog: any button text left null leaves that
         * button out.
         */
        fun createAlertDialog(
            activity: BaseActivity,
            title: String? = null,
            message: String? = null,
            positiveMessage: String? = null,
            negativeMessage: String? = null,
            neutralMessage: String? = null,
            positiveOnClickListener: DialogInterface.OnClickListener? = null,
            negativeOnClickListener: DialogInterface.OnClickListener? = null,
            neutralOnClickListener: DialogInterface.OnClickListener? = null,
        ): AlertDialog? =
            buildAlertDialog(
                activity = activity,
                title = title,
                message = message,
                positiveMessage = positiveMessage,
                positiveOnClickListener = positiveOnClickListener,
                negativeMessage = negativeMessage,
                negativeOnClickListener = negativeOnClickListener,
                neutralMessage = neutralMessage,
                neutralOnClickListener = neutralOnClickListener
            )

        /** An OK dialog, in the argument names of the SQRC scan screen. */
        fun createAlertDialog(
            context: BaseActivity,
            title: String? = null,
            message: String?,
            positiveBtnTextId: String,
            positiveCallback: DialogInterface.OnClickListener,
        ): AlertDialog? = createAlertDialog(context, title, message, positiveMessage = positiveBtnTextId, positiveOnClickListener = positiveCallback)

        /**
         * The central builder; every dialog in this class except the store fallback is created
         * here. It returns null while the activity is finishing, and callers pass that null on
         * unchanged.
         */
        fun buildAlertDialog(
            activity: BaseActivity,
            title: String?,
            message: String?,
            positiveMessage: String?,
            positiveOnClickListener: DialogInterface.OnClickListener?,
            negativeMessage: String?,
            negativeOnClickListener: DialogInterface.OnClickListener?,
            neutralMessage: String?,
            neutralOnClickListener: DialogInterface.OnClickListener?,
        ): AlertDialog? = when (activity.isFinishing) {
            true -> {
                null
            }
            false -> {
                // A new builder for each call, tied to the activity's context.
                val builder = MaterialAlertDialogBuilder(activity)
                builder.apply {
                    setTitle(title)
                    setMessage(message)
                    // A button is added only when its text is non-null, so a listener passed
                    // without text is dropped. Text with a null listener still gives a button,
                    // which the platform closes on tap.
                    positiveMessage?.let {
                        setPositiveButton(it, positiveOnClickListener)
                    }
                    negativeMessage?.let {
                        setNegativeButton(it, negativeOnClickListener)
                    }
                    neutralMessage?.let {
                        setNeutralButton(it, neutralOnClickListener)
                    }
                    // Back press and outside taps cannot close the dialog, so the buttons are the
                    // user's only way to close it; a dialog built without any button text offers
                    // none.
                    setCancelable(false)
                }.create()
            }
        }

        // Runs the given action first and then this one
        fun (() -> Unit).wrapBeforeAction(beforeAction: () -> Unit): () -> Unit = {
            beforeAction()
            this()
        }

        // Runs this action first and then the given one
        fun (() -> Unit).wrapAction(afterAction: () -> Unit): () -> Unit = {
            this()
            afterAction()
        }

        // Dismisses the given dialog before running the action when dismissDialog is set
        fun (() -> Unit).wrapDismissAction(
            dialog: AlertDialog?,
            dismissDialog: Boolean,
        ): () -> Unit {
            // When dismissDialog is false, the original lambda is returned unchanged and no
            // dismiss step is added.
            if (dismissDialog) {
                return {
                    // The dialog was captured when the wrapper was built; a null dialog is
                    // skipped, and the dismiss happens before the wrapped action runs.
                    dialog?.dismiss()
                    this()
                }
            }
            return this
        }
    }
}
