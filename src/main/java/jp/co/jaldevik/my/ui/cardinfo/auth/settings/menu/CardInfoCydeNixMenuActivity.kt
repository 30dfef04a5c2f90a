package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import errors.ServiceStatusError
import logging.AppLog
import model.ScreenType
import app.model.ServiceType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.cardinfo.passcode4.CardInfoBaseActivity
import app.cardinfo.passcodemenu.MenuScreen

class CardInfoCydeNixMenuActivity: CardInfoBaseActivity() {
    override val screenType: ScreenType
        get() = ServiceType.Service239

    override val isBackEnabled: Boolean
        get() = true

    /**
     * Back always finishes this screen with the default result and slide-out; it returns true so
     * the base class never handles the key as well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault(this)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Composable
    override fun Content() {
        MenuScreen { }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        isBackEnabled: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // Only one error dialog is kept at a time; while one is showing, later errors are logged
        // and dropped, so they never stack.
        if (isDialogShown(dialog)) {
            AppLog.info("showErrorDialog")
            AppLog.debug("dialog already shown.")
            return
        }

        // Card info errors get their own dialog; everything else uses the generic one.
        dialog = if (appError is ServiceStatusError) {
            // Unlike the generic dialog, this one receives neither isBackEnabled nor the network
            // settings.
            ErrorDialogs.showCardInfoErrorDialog(
                context = this,
                appError = appError,
                beforeAction = beforeAction,
                afterAction = afterAction,
            )
        } else {
            ErrorDialogs.showAppErrorDialog(
                context = this,
                appError = appError,
                beforeAction = beforeAction,
                afterAction = afterAction,
                networkErrorDialogSettings = networkErrorDialogSettings,
            )
        }

        // The dialog is kept in the shared field so that later calls can see it is still showing.
        dialog?.show()
    }
}
