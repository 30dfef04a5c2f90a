/*
 * Renders the personal-card section: spacing, a title, then a rounded panel with one
 * CardInformation row for each main-member entry that has a user name. Row text, card number and
 * amount are built the same way as in the family section. Every row gets index 0, and no dividers
 * are drawn between rows.
 */
package card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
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
fun PersonalCardContent(selfUserInfo: List<CardSelfUserInfo>?) {
    Spacer(Modifier.height(12.dp))
    Text(
        text = stringResource(R.string.personalCard),
        modifier = Modifier.testTag("personal_card"),
        style = SIZE_14.textStyle(color = AppColors.textColor),
    )
    Spacer(Modifier.height(8.dp))
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(AppColors.cardBackground, RoundedCornerShape(8.dp)),
    ) {
        Column(modifier = Modifier.fillMaxWidth().testTag("myself_card_area")) {
            // A null list leaves the panel empty. The run receiver goes unused because the body
            // reads selfUserInfo directly.
            selfUserInfo?.run {
                selfUserInfo.forEach {
                    // Only main-member entries are shown. If the list holds several such entries,
                    // each gets its own row, and all of them use index 0.
                    if (it.registrationDivision == MemberType.MAIN_MEMBER) {
                        val userName = it.userName
                        // An entry without a user name produces null text, so it is skipped and
                        // draws no row.
                        val familyRegisterText =
                            if (userName != null) {
                                stringResource(R.string.cardUsageNoNotification, userName)
                            } else {
                                null
                            }
                        // A missing card number is passed on as an empty string, and the
                        // notification amount goes through formatWithCommas before display.
                        familyRegisterText?.let { cardText ->
                            CardInformation(
                                cardName = cardText,
                                cardNo = it.cardNo ?: "",
                                flag =
                                    it.notificationEnabled,
                                amount = formatWithCommas(it.notificationAmount),
                                index = 0,
                            )
                        }
                    }
                }
            }
        }
    }
}
