package app.paymenthistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DetailMenuList2

/**
 * Preview content for the payment history list. ItemPreview is only a 28dp full-width gap. The two
 * sheet previews share the same data and differ only in visible: "Enabled" passes true, "Disabled"
 * passes false. The first entry's amount 12345678900 is beyond Int range, so it exercises large
 * Long amounts and long formatted text. The entries also cover both the UNFIXED and FIXED payment
 * types.
 */
object PaymentHistoryListPreviews {
    /**
     * リスト項目として置く高さ28dpの余白
     */
    val ItemPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(28.dp))
    }

    /**
     * 入金履歴リストプレビュー visible
     */
    val ListPreviewEnabled: @Composable () -> Unit = {
        PaymentHistoryBottomSheet(
            items = listOf(
                DetailMenuList2(
                    index = "1",
                    inputType = DetailMenuList2.PaymentType.UNFIXED,
                    paymentDate = "20220110",
                    paymentAmount = 12345678900,
                    enabled = true,
                    formatDate = "20220110"
                ),
                DetailMenuList2(
                    index = "2",
                    inputType = DetailMenuList2.PaymentType.FIXED,
                    paymentDate = "20211210",
                    paymentAmount = 200,
                    enabled = true,
                    formatDate = "20211210"
                )
            ),
            visible = true,
            expandable = false
        )
    }

    /**
     * 入金履歴リストプレビュー not visible
     */
    val ListPreviewDisabled: @Composable () -> Unit = {
        PaymentHistoryBottomSheet(
            items = listOf(
                DetailMenuList2(
                    index = "1",
                    inputType = DetailMenuList2.PaymentType.UNFIXED,
                    paymentDate = "20220110",
                    paymentAmount = 12345678900,
                    enabled = true,
                    formatDate = "20220110"
                ),
                DetailMenuList2(
                    index = "2",
                    inputType = DetailMenuList2.PaymentType.FIXED,
                    paymentDate = "20211210",
                    paymentAmount = 200,
                    enabled = true,
                    formatDate = "20211210"
                )
            ),
            visible = false,
            expandable = false
        )
    }
}
