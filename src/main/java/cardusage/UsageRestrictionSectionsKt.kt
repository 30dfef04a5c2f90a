/*
 * Draws usage-restriction controls for the family members on a card. FamilyUsageRestrictionList
 * keeps only users registered as FAMILY_MEMBER and wraps one UsageRestrictionSection per member in
 * its own rounded background. Before handing values on, it replaces each member's null fields with
 * an empty string or false. The section lays out a badge or gap, the name label, the card number
 * and four check boxes. The same four handlers are shared by every member, and the serial number
 * passed as each box's item id is what tells members apart.
 */
package cardusage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.appbar.CardBadge
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CheckBoxItem
import app.ui.StatusIndicator

/**
 * Layout only: every value shown and every enabled state comes from the parameters, and check
 * changes go straight to the caller's handlers without being stored here.
 */
@Composable
fun UsageRestrictionSection(
    isNotificationEnabled: Boolean,
    notificationLabel: String,
    cardNo: String,
    userSerialNumber: String,
    allDealRestricted: Boolean,
    overseasUsageRestricted: Boolean,
    ecUsageRestricted: Boolean,
    financeUsageRestricted: Boolean,
    onAllDealRestrictedCheckChange: (String, Boolean) -> Unit,
    onOverseasUsageRestrictedCheckChange: (String, Boolean) -> Unit,
    onEcUsageRestrictedCheckChange: (String, Boolean) -> Unit,
    onFinanceUsageRestrictedCheckChange: (String, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.sectionBackground, RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Without a badge, a 6 dp spacer takes its place. With the 4 dp gap that
                    // follows, the label then starts 10 dp in, matching the start = 10.dp padding
                    // of the card number and indicators below.
                    if (isNotificationEnabled) {
                        CardBadge("cardusage_restriction_badge")
                    } else {
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        notificationLabel,
                        modifier = Modifier.testTag("cardusage_restriction_family_content_card_name"),
                        style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The 10 dp start padding lines the card number up with the label when no badge is
                // shown.
                Box(
                    modifier = Modifier.padding(start = 10.dp)
                ) {
                    Text(
                        cardNo,
                        modifier = Modifier.testTag("cardusage_restriction_family_content_card_no"),
                        style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // A StatusIndicator is drawn both above and below the all-deal box, setting it
                // apart from the three specific boxes further down.
                StatusIndicator(Modifier.padding(start = 10.dp))
                Spacer(modifier = Modifier.height(12.dp))
                // The all-deal box is always enabled, so this restriction can be switched on or
                // off whatever the other three flags are.
                CheckBoxItem(
                    title = stringResource(id = R.string.cardUsageLimitAllUsageTitle),
                    initialChecked = allDealRestricted,
                    enabled = true,
                    checkBoxItemId = userSerialNumber,
                    onCheckedChange = onAllDealRestrictedCheckChange
                )
                Spacer(modifier = Modifier.height(12.dp))
                StatusIndicator(Modifier.padding(start = 10.dp))
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier.padding(start = 10.dp)
                ) {
                    Text(
                        stringResource(R.string.sydeNixContentChangeSpTransactionLimit),
                        modifier = Modifier.testTag("cardusage_restriction_content_change_sp_transaction_limit"),
                        style = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Using !allDealRestricted means that while all dealings are restricted, this box
                // and the two after it cannot be changed, though they still show their own checked
                // values. The enabled state follows the parameter rather than the live box, so
                // checking the all-deal box disables these only after the caller passes
                // allDealRestricted = true on the next recomposition.
                CheckBoxItem(
                    title = stringResource(R.string.cardUsageLimitAbroadTitle),
                    initialChecked = overseasUsageRestricted,
                    enabled = !allDealRestricted,
                    checkBoxItemId = userSerialNumber,
                    onCheckedChange = onOverseasUsageRestrictedCheckChange
                )
                Spacer(modifier = Modifier.height(12.dp))
                CheckBoxItem(
                    title = stringResource(R.string.cardUsageLimitShoppingTitle),
                    initialChecked = ecUsageRestricted,
                    enabled = !allDealRestricted,
                    checkBoxItemId = userSerialNumber,
                    onCheckedChange = onEcUsageRestrictedCheckChange
                )
                Spacer(modifier = Modifier.height(12.dp))
                CheckBoxItem(
                    title = stringResource(R.string.sydeNixContentChangeCaching),
                    initialChecked = financeUsageRestricted,
                    enabled = !allDealRestricted,
                    checkBoxItemId = userSerialNumber,
                    onCheckedChange = onFinanceUsageRestrictedCheckChange
                )
            }
        }
    }
}

/**
 * Emits one bordered section per family member, stacked in the caller's layout in list order, with
 * the four handlers passed through unchanged to every section.
 */
@Composable
fun FamilyUsageRestrictionList(
    cardSelfUserList: List<CardSelfUserInfo>,
    redBadgeMap: Map<String, Boolean>,
    onAllDealRestrictedCheckChange: (String, Boolean) -> Unit,
    onOverseasUsageRestrictedCheckChange: (String, Boolean) -> Unit,
    onEcUsageRestrictedCheckChange: (String, Boolean) -> Unit,
    onFinanceUsageRestrictedCheckChange: (String, Boolean) -> Unit
) {
    // Users with any other registrationDivision are dropped. An empty list, or one with no family
    // members, draws nothing.
    cardSelfUserList
        .filter {
            it.registrationDivision == MemberType.FAMILY_MEMBER
        }
        .forEach { familyInfo ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.familyCardBackground, RoundedCornerShape(8.dp))
            ) {
                // familyInfo に対するデータを取得
                val isNotificationEnabled = redBadgeMap[familyInfo.userSerialNumber] ?: false
                // A member whose serial number is not a key in redBadgeMap gets no badge. A null
                // userName is formatted as an empty string, so the format still receives its one
                // argument.
                val notificationLabel = stringResource(
                    id = R.string.cardUsageNoNotification,
                    formatArgs = arrayOf(familyInfo.userName ?: "")
                )
                // Missing restriction flags default to false, so such a member appears
                // unrestricted with the three specific boxes enabled. A missing cardNo shows as
                // empty text.
                UsageRestrictionSection(
                    isNotificationEnabled = isNotificationEnabled,
                    notificationLabel = notificationLabel,
                    cardNo = familyInfo.cardNo ?: "",
                    userSerialNumber = familyInfo.userSerialNumber,
                    allDealRestricted = familyInfo.allDealRestricted ?: false,
                    overseasUsageRestricted = familyInfo.overseasUsageRestricted ?: false,
                    ecUsageRestricted = familyInfo.ecUsageRestricted ?: false,
                    financeUsageRestricted = familyInfo.financeUsageRestricted ?: false,
                    onAllDealRestrictedCheckChange = onAllDealRestrictedCheckChange,
                    onOverseasUsageRestrictedCheckChange = onOverseasUsageRestrictedCheckChange,
                    onEcUsageRestrictedCheckChange = onEcUsageRestrictedCheckChange,
                    onFinanceUsageRestrictedCheckChange = onFinanceUsageRestrictedCheckChange
                )
            }
            // This gap sits outside the coloured Column and follows every section, including the
            // last, so the list always ends with 12 dp of space.
            Spacer(modifier = Modifier.height(12.dp))
        }
}
