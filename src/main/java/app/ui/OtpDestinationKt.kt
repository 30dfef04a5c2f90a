/*
 * Builds a Jetpack Compose screen that asks where a one-time password should be sent: a scrolling
 * column under an optional header, showing a title, a destination chooser, and then either a send
 * button or a register button. OtpDestinationScreen keeps no state of its own apart from its
 * scroll position. The caller supplies the contact method, the selected indices and the address
 * lists, and gets each tap back through a callback, so a selection only shows once the caller
 * passes the new value back in. The destination value decides the middle section: SendTypeSelector
 * plus SingleSelectList when both channels exist, MessageSelectList when only one exists, and
 * nothing when there are none. Both list helpers show a single entry as a plain card and two or
 * more entries as radio rows.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.component.ItemDivider
import app.ui.VerticalSpacer
import app.model.ContactDestination
import app.model.ContactMethod
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * selectedPhoneNo and selectedMailAddress are indices into phoneNoList and mailAddressList, and
 * null marks no row as chosen. onDestinationItemClick gets an index into whichever list is on
 * screen, so the caller must resolve it against selectedSendType or destination. paddingStart and
 * paddingEnd are used only for the header height, and isEnabled only affects the send button.
 */
@Composable
fun OtpDestinationScreen(
    modifier: Modifier,
    selectedSendType: ContactMethod = ContactMethod.NO_SELECTED,
    selectedPhoneNo: Int? = null,
    selectedMailAddress: Int? = null,
    phoneNoList: List<String> = emptyList(),
    mailAddressList: List<String> = emptyList(),
    destination: ContactDestination = ContactDestination.ONLY_PHONE,
    paddingStart: Float = 44f,
    paddingEnd: Float = 46f,
    isBackButtonVisible: Boolean,
    isReadOnly: Boolean,
    isEnabled: Boolean = true,
    onSelectSendType: (ContactMethod) -> Unit = {},
    onDestinationItemClick: (Int) -> Unit = {},
    onSendOtpButtonClick: () -> Unit,
    onRegisterButtonClick: () -> Unit = {},
    onUnavailableOtpAuthClick: () -> Unit,
    onBackButtonClick: () -> Unit
) {
    // The scroll state is remembered, so the scroll offset survives recomposition while the caller
    // swaps lists or selections.
    val scrollState = rememberScrollState()
    // Box overlaps its children, so the header and the scrolling column share the top of the
    // screen. The column is drawn after the header.
    Box(
        modifier = modifier
            .testTag("otp_dest_screen")
    ) {

        // With the default values, 44 + 46 gives a 90dp header, which fits inside the 122dp top
        // spacer, so the title starts below the header.
        if (isBackButtonVisible) {
            // ヘッダーの高さは paddingStart と paddingEnd の合計
            AppHeader(
                modifier = Modifier.height((paddingStart + paddingEnd).dp),
                backgroundColor = AppColors.headerBackground,
                isBackButtonVisible = true,
                onBackButtonClick = onBackButtonClick,
                iconColor = AppColors.headerIcon
            )
        }

        // Horizontal padding is applied outside the scroll, so the 24dp margins stay fixed.
        // navigationBarsPadding comes after verticalScroll, so the navigation bar inset becomes
        // extra scrollable space below the last element.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.Start
        ) {
            // The 122dp gap is reserved whether or not the header is shown, so the title sits at
            // the same height in both cases.
            VerticalSpacer(modifier = Modifier, height = 122.dp)

            // OTP送信先確認
            Text(
                stringResource(R.string.dorleRixOTPDestCaption),
                modifier = Modifier
                    .testTag("otp_dest_title")
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_20.createWithSize(color = AppColors.textPrimary)
            )

            // OTP送信先選択
            when (destination) {
                // Here both a phone number and a mail address exist, so the user first picks a
                // channel, and only then does the matching address list appear.
                ContactDestination.MULTI_DEST -> {
                    // 携帯番号・メールアドレス登録済み
                    // 連絡手段表示
                    SendTypeSelector(
                        selectedSendType = selectedSendType,
                        onItemClick = { item -> onSelectSendType(item) }
                    )

                    // When the method is NO_SELECTED, only the two channel tiles appear. The send
                    // button below is still drawn, and whether it responds depends only on
                    // isEnabled.
                    when (selectedSendType) {
                        // Both lists share onDestinationItemClick, so an index of 1 means the
                        // second mail address here but the second phone number in the SMS branch.
                        ContactMethod.MAIL -> SingleSelectList(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .testTag("otp_send_mail_list"),
                            selectedIndex = selectedMailAddress,
                            title = stringResource(R.string.otpDestinationSelectMailAddress),
                            singleItemTitle = stringResource(R.string.otpDestinationConfirmMailAddress),
                            contentList = mailAddressList,
                            onDestinationItemClick = onDestinationItemClick
                        )

                        ContactMethod.SMS -> SingleSelectList(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .testTag("otp_send_sms_list"),
                            selectedIndex = selectedPhoneNo,
                            title = stringResource(R.string.otpDestinationSelectPhoneNo),
                            singleItemTitle = stringResource(R.string.otpDestinationConfirmPhoneNo),
                            contentList = phoneNoList,
                            onDestinationItemClick = onDestinationItemClick
                        )

                        ContactMethod.NO_SELECTED -> {}

                        else -> {}
                    }
                }

                // 携帯番号のみ登録済み
                ContactDestination.ONLY_PHONE -> MessageSelectList(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.otpDestinationSelectType),
                    selectedIndex = selectedPhoneNo,
                    singleItemTitle = stringResource(R.string.dorleRixOTPDestDescription),
                    contentList = phoneNoList,
                    onDestinationItemClick = onDestinationItemClick
                )

                // メールアドレスのみ登録済み
                ContactDestination.ONLY_MAIL -> MessageSelectList(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.otpDestinationSelectType),
                    selectedIndex = selectedMailAddress,
                    singleItemTitle = stringResource(R.string.otpDestinationConfirmOnlyMailAddress),
                    contentList = mailAddressList,
                    onDestinationItemClick = onDestinationItemClick
                )

                // NONE draws nothing in this slot. Its message and register button come from the
                // second when below.
                ContactDestination.NONE -> {}

                else -> {}
            }

            // This second switch on the same destination builds the action area. NONE gets the
            // not-found message and the register button, and every other value gets the send
            // button and the help link.
            when (destination) {
                // 連絡先登録なし
                ContactDestination.NONE -> {
                    // Shown only when there is no contact at all, in place of any list.
                    Text(
                        stringResource(R.string.otpDestinationNotFound),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_16.createBodyWithSize(color = AppColors.textPrimary)
                    )
                    // 再登録ボタン
                    FunctionalButton(
                        onFunctionalButtonClick = { onRegisterButtonClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 24.dp)
                            .testTag("enter_otp_input_button"),
                        shape = Insets2.button,
                        type = ButtonType.FIRST_POSITION
                    )
                }

                else -> {
                    // The register button and this send button carry the same test tag. The two
                    // branches exclude each other, so only one node with that tag exists at a
                    // time.
                    FunctionalButton(
                        onFunctionalButtonClick = { onSendOtpButtonClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 24.dp)
                            .testTag("enter_otp_input_button"),
                        isEnabled = isEnabled,
                        shape = Insets2.button,
                        type = ButtonType.SECOND_POSITION
                    )
                    // OTP認証失敗時
                    LinkText(
                        modifier = Modifier.testTag("otp_dest_unusable_link"),
                        text = stringResource(R.string.dorleRixOTPDestOTPAuthFailButton),
                        iconRes = R.drawable.ic_arrow_right,
                        onClick = onUnavailableOtpAuthClick,
                        textAlign = TextAlign.Center,
                        contentAlignment = Alignment.Center
                    )
                }
            }

            // The 40dp trailing gap keeps the help link, or the register button, clear of the
            // scroll end.
            VerticalSpacer(modifier = Modifier, height = 40.dp)
        }
    }
}
/**
 * The header switches to singleItemTitle only when there is exactly one entry. An empty list takes
 * the multi-entry path: it shows title with no rows under it. For example, three mail addresses
 * give rows tagged select_item_0 to select_item_2, with two dividers between them.
 */
@Composable
fun SingleSelectList(
    modifier: Modifier = Modifier,
    selectedIndex: Int?,
    title: String,
    singleItemTitle: String,
    contentList: List<String>,
    onDestinationItemClick: (Int) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = if (contentList.size == 1) singleItemTitle else title,
            modifier = Modifier
                .testTag("select_content_description")
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            textAlign = TextAlign.Start,
            style = IconSize.SIZE_14.createBodyWithSize(color = AppColors.textPrimary)
        )

        // 1件のみリスト表示する
        if (contentList.size == 1) {
            // A single entry is shown as a rounded card with no click handler, so this branch
            // never calls onDestinationItemClick.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.cloud)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                // first() cannot throw here because the enclosing check guarantees exactly one
                // element.
                Text(
                    text = contentList.first(),
                    modifier = Modifier
                        .testTag("select_item_0")
                        .fillMaxWidth(),
                    style = IconSize.SIZE_14.createBodyWithSize(color = AppColors.textPrimary)
                )
            }
        } else {
            // 2件以上：ラジオボタン式選択肢表示
            contentList.forEachIndexed { index, it ->
                RadioListItem(
                    modifier = Modifier.testTag("select_item_" + index),
                    title = it,
                    selected = selectedIndex == index,
                    onClick = { onDestinationItemClick(index) }
                )
                // Dividers go only between rows. With three entries, indices 0 and 1 get a divider
                // after them and index 2, the lastIndex, does not.
                if (index != contentList.lastIndex) {
                    ItemDivider(
                        modifier = Modifier,
                        thickness = 4.dp
                    )
                }
            }
        }
    }
}

/**
 * Draws two channel tiles. Each tile is marked selected when selectedSendType equals its
 * ContactMethod, so NO_SELECTED marks neither. A tap only reports MAIL or SMS through onItemClick,
 * and the highlight moves only when the caller passes the new method back in.
 */
@Composable
fun SendTypeSelector(
    selectedSendType: ContactMethod,
    onItemClick: (ContactMethod) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.otpDestinationSelectType),
            modifier = Modifier
                .testTag("otp_destination_select_type")
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_16.createBodyWithSize(color = AppColors.textPrimary)
        )

        // weight(1f) on both tiles splits the width left after the 12dp gap evenly, so the mail
        // and SMS tiles are always the same width.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            RadioOption(
                modifier = Modifier
                    .testTag("otp_send_type_mail")
                    .weight(1f),
                title = stringResource(R.string.optDestinationMail),
                selected = selectedSendType == ContactMethod.MAIL,
                onClick = { onItemClick(ContactMethod.MAIL) }
            )

            RadioOption(
                modifier = Modifier
                    .testTag("otp_send_type_sms")
                    .weight(1f),
                title = stringResource(R.string.otpDestinationSMS),
                selected = selectedSendType == ContactMethod.SMS,
                onClick = { onItemClick(ContactMethod.SMS) }
            )
        }
    }
}


/**
 * Follows the same one-entry versus many-entries rule as SingleSelectList, but with centred,
 * larger header text, a 24dp gap and different test tags. Its radio rows carry no test tag. An
 * empty list likewise shows only title.
 */
@Composable
fun MessageSelectList(
    modifier: Modifier = Modifier,
    title: String,
    selectedIndex: Int?,
    singleItemTitle: String,
    contentList: List<String>,
    onDestinationItemClick: (Int) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = if (contentList.size == 1) singleItemTitle else title,
            modifier = Modifier
                .testTag("otp_dest_message")
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_16.createBodyWithSize(color = AppColors.textPrimary)
        )

        // With one entry the card is display only, so a caller that needs a selection gets no
        // index from this branch.
        if (contentList.size == 1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.cloud)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Text(
                    text = contentList.first(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("otp_dest_item_list_single"),
                    style = IconSize.SIZE_14.createBodyWithSize(color = AppColors.textPrimary)
                )
            }
        } else {
            // When selectedIndex is null it never equals any index, so every row is drawn
            // unselected until the caller sets a value.
            contentList.forEachIndexed { index, it ->
                RadioListItem(
                    title = it,
                    selected = selectedIndex == index,
                    onClick = { onDestinationItemClick(index) }
                )
                if (index != contentList.lastIndex) {
                    ItemDivider(
                        modifier = Modifier,
                        thickness = 4.dp
                    )
                }
            }
        }
    }
}
/**
 * Draws one selectable tile: a radio icon pinned to the top-left corner and the title centred.
 * selected only picks which drawable is shown, and the tile keeps no selection state of its own.
 */
@Composable
fun RadioOption(
    modifier: Modifier = Modifier,
    title: String,
    textStyle: TextStyle = IconSize.SIZE_14.createWithSize(),
    selected: Boolean,
    @DrawableRes selectedIconRes: Int = R.drawable.ic_radio_button_selected,
    @DrawableRes unselectedIconRes: Int = R.drawable.ic_radio_button_unselected,
    onClick: () -> Unit = {}
) {
    // clip comes before background, so the cloud-coloured fill takes the 8dp rounded corners. The
    // click handler is attached after clipping.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cloud)
            .clickableOnce(enabled = true, onClick = onClick)
    ) {
        // Tapping the icon and tapping the box both call onClick. The icon keeps its own unbounded
        // ripple, while the box uses clickableOnce.
        Image(
            painter = painterResource(if (selected) selectedIconRes else unselectedIconRes),
            contentDescription = "radio button",
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(top = 8.dp)
                .align(Alignment.TopStart)
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = onClick
                )
        )

        // The 24dp top and bottom padding on the text sets the tile height. The icon sits inside
        // that top padding, offset 8dp from the top-left corner.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.Center)
                .padding(top = 24.dp)
                .padding(bottom = 24.dp),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Start,
            style = textStyle
        )
    }
}
