/*
 * Shows the J/Secure terms route inside JSecureUseTermsScreen as the activity's Compose content;
 * the activity supplies only that composable.
 */
package jp.co.jaldevik.my.ui.login.jsecure

import androidx.compose.runtime.Composable
import app.ui.compose.SecureUseTermsRoute
import app.ui2.NetworkErrorActivity
import login.jsecure.useterms.JSecureUseTermsScreen

/**
 * J/Secure terms step of the login (LoginScreen.J_SECURE): shows the terms and registers J/Secure
 * on consent, then moves on to the next login step.
 */
class JSecureUseTermsActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        JSecureUseTermsScreen { SecureUseTermsRoute() }
    }
}
