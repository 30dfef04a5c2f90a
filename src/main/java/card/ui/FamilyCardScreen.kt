/*
 * Renders the family-card section: a title, then a rounded panel with one CardInformation row for
 * each family-member entry in the list that has a user name. Each row's text is a string resource
 * formatted with the user name, and its amount comes from formatWithCommas. Its index is shifted
 * up by one when isUser is true. Dividers follow positions in the list, not the rows actually
 * drawn.
 */
package card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.CardInformation
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.theme2.AppColors
import app.auth.state.formatWithCommas
import app.theme2.IconSize.SIZE_14
import jp.co.jaldevik.my.R

@Suppress("ktlint:standard:function-naming")
@Composable
fun FamilyCardContent(
    isUser: Boolean,
    selfUserInfo: List<CardSelfUserInfo>?,
) {
    Text(
        stringResource(R.string.familyCard),
        Modifier.testTag("family_card"),
        style = SIZE_14.textStyle(color = AppColors.textColor),
    )
    Spacer(Modifier.height(8.dp))
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
                .testTag("family_card_area"),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null list leaves the panel empty, while the title above it still shows.
            selfUserInfo?.let {
                // The index counts every entry in the list, including main-member entries that
                // draw no row, so it is the raw list position.
                selfUserInfo.forEachIndexed { index: Int, usage: CardSelfUserInfo ->
                    if (usage.registrationDivision == MemberType.FAMILY_MEMBER) {
                        val userName = usage.userName
                        // An entry with no user name yields null here, so no row is drawn for it.
                        val familyRegisterText =
                            if (userName != null) {
                                stringResource(R.string.cardUsageNoNotification, userName)
                            } else {
                                null
                            }
                        // A missing card number becomes an empty string, and the index is the list
                        // position plus one when isUser is true: with isUser true, position 1
                        // gives index 2.
                        familyRegisterText?.let { familyCardText ->
                            CardInformation(
                                cardName = familyCardText,
                                cardNo = usage.cardNo ?: "",
                                flag =
                                    usage.notificationEnabled,
                                amount = formatWithCommas(usage.notificationAmount),
                                index = index + if (isUser) 1 else 0,
                            )
                        }
                    }
                    // A divider is drawn after every position except the last, whether or not that
                    // entry drew a row. For the list [main, family, family], two dividers appear,
                    // and the first sits above the first family row.
                    if (index != selfUserInfo.size - 1) {
                        Divider(
                            modifier = Modifier.fillMaxWidth().height(1.dp),
                            color = AppColors.dividerColor,
                        )
                    }
                }
            }
        }
    }
}
