/*
 * Full-screen activity for SafetyCategory.BillingStatement that draws its screen with
 * showBillingStatement. It does not override onKeyDown, so the back key gets the handling it
 * inherits from BaseActivity.
 */
package jp.co.jaldevik.my.ui.mypage.billingstatement

import androidx.compose.runtime.Composable
import app.billing.showBillingStatement
import app.notify.handlers.BaseActivity
import app.fendenia.compose.FendeNiaComposables
import app.model.SafetyCategory

class BillingStatementActivity : BaseActivity() {

    override val screenConfig = SafetyCategory.BillingStatement

    override val isFullScreen = true

    /**
     * The content comes from FendeNiaComposables.previewContent, not from a billing set of
     * composables.
     */
    @Composable
    override fun Content() {
        showBillingStatement(
            content = FendeNiaComposables.previewContent
        )
    }
}
