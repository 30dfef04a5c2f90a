/*
 * Builds the other-related-services block, which appears only for logins connected through
 * PartnerService.TSUBASA whose account data holds at least one bank web page entry.
 * RelatedServicesSection turns each entry into an OtherRelatedShapeListItemContent. It then lays
 * them out in one rounded column with dividers and draws each row with RelatedServiceItem. A tap
 * on a row sends that entry's URL back through onOtherRelatedServiceClick.
 */
package accountbalance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.AccountDataInquiry2
import app.model.LoginAccountData
import app.model.PartnerService
import androidx.compose.foundation.clickable
import app.theme2.AppColors
import app.theme2.IconSize
import app.auth.state.Resource
import jp.co.jaldevik.my.R

@Composable
fun RelatedServicesSection(
    accountData: Resource<AccountDataInquiry2?>,
    loginAccountData: LoginAccountData?,
    onOtherRelatedServiceClick: (String) -> Unit
) {
    // A null login, or any connection type other than TSUBASA, falls to the empty branch, and the
    // section renders nothing.
    when (loginAccountData?.accountConnectionType) {
        PartnerService.TSUBASA -> {
            // Comparing with == true treats missing account data, a null list and an empty list
            // alike. As a result, the title is never drawn without at least one row under it.
            if (accountData.getOrNull()?.bankWebPageData?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(24.dp))
                val contents = mutableListOf<OtherRelatedShapeListItemContent>()
                // The index only makes test tags unique; for example, the second entry gets
                // other_related_service_area_content_1. Each click lambda captures its own entry's
                // URL, so a row always reports its own link whatever argument it is called with.
                accountData.getOrNull()?.bankWebPageData?.forEachIndexed { index, bankWebPageData ->
                    contents.add(
                        OtherRelatedShapeListItemContent(
                            bankWebPageLinkName = bankWebPageData.bankWebPageLinkName,
                            bankWebPageUrl = bankWebPageData.bankWebPageUrl,
                            onBankWebPageClick = {
                                onOtherRelatedServiceClick(bankWebPageData.bankWebPageUrl)
                            },
                            testTag = "other_related_service_area_content_" + index
                        )
                    )
                }

                Text(
                    text = stringResource(id = R.string.accountBalanceServiceOtherRelatedService),
                    modifier = Modifier.testTag("other_related_service_area_title"),
                    style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Clip comes before background, so the item colour is painted inside the 8dp
                // rounded corners rather than as a square behind them.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.itemBackground)
                ) {
                    contents.forEachIndexed { index, content ->
                        // 項目間の区切り線
                        if (index != 0) {
                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .background(AppColors.line)
                            )
                        }
                        RelatedServiceItem(content = content)
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * Draws one link row. The whole full-width box is the tap target, with a bounded ripple. Padding,
 * font size and icon are all read from the content object.
 */
@Composable
internal fun RelatedServiceItem(
    content: OtherRelatedShapeListItemContent
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = true,
                onClick = { content.onBankWebPageClick(content.bankWebPageUrl) }
            )
            .testTag(content.testTag)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(content.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = content.bankWebPageLinkName,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = content.fontSize.textStyle(color = AppColors.textPrimary)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(content.icon),
                contentDescription = "arrow icon"
            )
        }
    }
}
