/*
 * Draws a payment-method section on a cloud-colored column with up to two parts: a linked
 * bank-account summary and a centered change button. The summary shows only under the showVerify
 * conditions, and the button only when showChangeButton is set. Spacing between the parts depends
 * on which of them are present. With both set, a thin divider separates the summary from the
 * button. A 24dp bottom gap is added when either part appears.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.state.getDataOrDefault
import app.auth.state.parseDateSafely
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.model.BalanceType
import app.theme2.AppColors
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun PaymentMethodSection(
    isVerifiable: Boolean = false,
    paymentMethod: AccountDataInquiry2? = null,
    isSelected: Boolean = false,
    showChangeButton: Boolean = false,
    onChangingPaymentMethodItemClick: () -> Unit
) {
    // Needs a Verify link class, non-null bank name and balance, and isVerifiable; a null
    // paymentMethod makes this false.
    val showVerify =
        paymentMethod?.accountLinkClass == AuthStep.Verify &&
                paymentMethod.bankName != null &&
                paymentMethod.accountBalance != null &&
                isVerifiable

    Column(
        modifier = Modifier
            .background(AppColors.cloud)
            .wrapContentHeight()
    ) {
        if (showVerify) {
            Spacer(
                modifier = Modifier
                    .background(AppColors.cloud)
                    .fillMaxWidth()
                    .height(34.dp)
            )
            val accountName = paymentMethod?.bankName.orEmpty()
            // Reparses the raw timestamp from yyyyMMddHHmmss into a Japanese display pattern with
            // weekday, passing an empty string as the getDataOrDefault default.
            val linkResultLastDatetime = getDataOrDefault(
                parseDateSafely(
                    paymentMethod?.linkResultLastDatetime.orEmpty(),
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN),
                    SimpleDateFormat("yyyy年M月d日(E) HH:mm", Locale.JAPAN)
                ),
                ""
            )
            val dsebAccountName = paymentMethod?.accountBalance
            val balanceGuideMessage = paymentMethod?.balanceGuideMessage
            // True only when the balance guide class is UNTRANSFERED; any other class or a null
            // value gives false.
            val untransferred =
                paymentMethod?.balanceGuideClass == BalanceType.UNTRANSFERED
            // No bank account name is passed, and the account balance goes in as the balance
            // argument.
            showBankAccount(
                bankAccountName = null,
                accountName = accountName,
                lastLinkedTimestamp = linkResultLastDatetime,
                balance = dsebAccountName,
                dseBalanceResultMessage = balanceGuideMessage,
                isUnTransferred = untransferred,
                isSelected = isSelected
            )
        }
        if (showChangeButton) {
            Column(
                modifier = Modifier
                    .background(AppColors.cloud)
                    .fillMaxWidth()
            ) {
                // Drawn only when the account summary sits above, so the button alone gets no
                // divider.
                if (showVerify) {
                    // divider between the account info and the change button
                    Spacer(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                            .background(color = AppColors.mistGray)
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }
                // The gap is 20dp below the divider, or 34dp without a summary, matching the
                // summary's own 34dp top spacer.
                Spacer(modifier = Modifier.height(if (showVerify) 20.dp else 34.dp))
                ChangePaymentButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    onClick = onChangingPaymentMethodItemClick
                )
            }
        }
        // Bottom gap only when something was drawn, so with both flags false the column has no
        // children and no height.
        if (showVerify || showChangeButton) {
            Spacer(
                modifier = Modifier
                    .background(AppColors.cloud)
                    .fillMaxWidth()
                    .height(24.dp)
            )
        }
    }
}
