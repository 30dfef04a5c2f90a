/*
 * Shows the link-bank-account cell, enabled by linked and calling onClick.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import app.home.cards.LinkBankAccount

@Composable
internal fun AccountTermsContent(
    linked: Boolean,
    onClick: () -> Unit,
) {
    // LinkBankAccount Cell
    LinkBankAccount(
        enabled = linked,
        onClick = onClick
    )
}
