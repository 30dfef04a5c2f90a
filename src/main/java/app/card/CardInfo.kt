/*
 * Renders the card-details panel only while expanded is true; otherwise nothing is emitted. Inside
 * a rounded, card-coloured column it shows the card number with an optional copy icon and a
 * show/hide button, then the expiration date and security code side by side, an animated
 * unique-data row, a divider and the passcode-change link. Whether real values or fixed asterisk
 * masks appear is decided once from copyable and whether cardInfo is non-null, and the same check
 * gates the copy icon and the unique-data row. The caller owns all state: the two callbacks only
 * report clicks, and the panel changes only when new expanded, copyable or cardInfo values are
 * passed in.
 */
package app.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.ui.LinkText
import app.ui.AppDivider
import androidx.compose.foundation.clickable
import app.model.CardInfo2
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * カード情報画面の基本部分。
 *
 * @param modifier UI 調整に使用する [Modifier]。
 * @param expanded カード情報を展開しているかどうかを示すフラグ。
 * @param cardInfo カード情報。
 * @param copyable カード情報のクリップボードへのコピーが許可されているかを示すフラグ。
 * @param onShowHideClick カード情報を表示/非表示とする際に実行される [Function0] ブロック。
 * @param onChangePasscodeClick パスコード変更ボタンをクリックした際に実行される [Function0] ブロック。
 */
@Composable
internal fun CardBasicInfo(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    cardInfo: CardInfo2? = null,
    copyable: Boolean,
    onShowHideClick: () -> Unit = {},
    onChangePasscodeClick: () -> Unit = {}
) {
    // When expanded is false the function emits nothing, so collapsing the panel depends entirely
    // on the caller changing this flag.
    if (expanded) {
        // 非表示時
        val cardNoMask = "****-****-****-****"
        // These masks have a fixed width and are shown whenever values may not be revealed,
        // whatever the length of the real data.
        val expirationDateMask = "**/**"
        val securityCodeMask = "***"

        // The three values are unpacked from the list by position, so both branches must list card
        // number, expiry and security code in the same order. Real values are used only when
        // copying is allowed and card data is present; in every other case all three fields show
        // masks.
        val (maskedCardNo, maskedExpirationDate, maskedSecurityCode) =
            // カード情報コピー操作可能な場合かつカード情報が取得済の場合
            if (copyable && cardInfo != null) {
                listOf(
                    cardInfo.cardNo,
                    cardInfo.expiresAt,
                    cardInfo.securityCode
                )
            } else {
                listOf(
                    cardNoMask,
                    expirationDateMask,
                    securityCodeMask
                )
            }
        // The clipboard is read here during composition, because a CompositionLocal cannot be read
        // inside the click lambda below.
        val clipboardManager = LocalClipboardManager.current

        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.cardBackground)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // In the top row, the left column gets weight(1f, false), so it may shrink but never
            // stretch, which keeps room for the 16 dp spacer and the show/hide button.
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .weight(1f, false)
                ) {
                    Text(
                        text = stringResource(id = R.string.cardNo),
                        modifier = Modifier
                            .testTag("card_basic_info_card_no_title"),
                        style = IconSize.SIZE_12.labelStyle()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f, false) makes a long card number give up width before the copy
                        // icon does, so the icon is not pushed out of the row.
                        Text(
                            text = maskedCardNo,
                            modifier = Modifier
                                .testTag("card_basic_info_card_no_content")
                                .weight(1f, false),
                            style = IconSize.SIZE_14.valueStyle(),
                        )
                        // This repeats the condition that selects real values, so the icon appears
                        // only when maskedCardNo holds cardInfo.cardNo and never the mask.
                        if (copyable && cardInfo != null) {
                            // The clickable arguments are positional: a remembered interaction
                            // source that survives recomposition, a bounded ripple, and true to
                            // enable the click.
                            Image(
                                painter = painterResource(id = R.drawable.ic_copy),
                                contentDescription = "Copy Icon",
                                modifier = Modifier
                                    .testTag("card_basic_info_copy_icon")
                                    .padding(start = 8.dp)
                                    .clickable(
                                        remember { MutableInteractionSource() },
                                        ripple(bounded = true),
                                        true
                                    ) {
                                        // Dashes are removed before copying, so a number shown as
                                        // four dash-separated groups of four digits is copied as
                                        // 16 digits with no separators.
                                        clipboardManager.setText(
                                            AnnotatedString(
                                                text = maskedCardNo.replace("-", "")
                                            )
                                        )
                                    },
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                // 表示/非表示ボタン領域
                CardInfoShowHideButton(copyable, onClick = onShowHideClick)
            }
            // 有効期限とセキュリティコードを同じ幅で横並びに表示
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                val spacing = 8.dp
                // For example, a maxWidth of 320 dp gives (320 - 8) / 2 = 156 dp per item, so the
                // two items plus the spacer fill the width exactly.
                val itemWidth = (maxWidth - spacing) / 2
                Row {
                    renderTitledSection(
                        modifier = Modifier.width(itemWidth),
                        title = stringResource(id = R.string.cardExpirationDate),
                        content = maskedExpirationDate,
                        testTagPrefix = "card_data_expiration"
                    )
                    Spacer(modifier = Modifier.width(spacing))
                    renderTitledSection(
                        modifier = Modifier.width(itemWidth),
                        title = stringResource(id = R.string.securityCode),
                        content = maskedSecurityCode,
                        testTagPrefix = "card_data_security_code"
                    )
                }
            }
            // 独自情報領域
            AnimatedVisibility(
                visible = copyable && cardInfo?.uniqueData != null,
                enter = expandVertically(
                    tween(
                        integerResource(id = R.integer.default_animation_duration_millis),
                        integerResource(id = R.integer.default_long_animation_delay_millis),
                        LinearEasing
                    )
                ),
                exit = shrinkVertically(
                    tween(
                        durationMillis = integerResource(id = R.integer.default_animation_duration_millis),
                        easing = LinearEasing
                    )
                )
            ) {
                // The enter tween takes duration, delay and easing by position, so the row appears
                // only after the long delay, while the exit tween starts at once. The Elvis
                // fallbacks are required because the visible condition does not smart-cast the
                // nullable chain inside this lambda. During the exit animation the content can
                // still be drawn after uniqueData becomes null, and the empty strings cover that
                // case.
                renderTitledSection(
                    title = cardInfo?.uniqueData?.name ?: "",
                    content = cardInfo?.uniqueData?.value ?: "",
                    testTagPrefix = "card_data_unique_data"
                )
            }
            // The divider separates the card data from the passcode link below it.
            AppDivider()
            // The link only calls onChangePasscodeClick and changes no state here. It is aligned
            // to the end of the row and uses the same 12-size label style as the field titles.
            LinkText(
                text = stringResource(id = R.string.changePasscode),
                iconRes = R.drawable.ic_arrow_right,
                onClick = onChangePasscodeClick,
                textColor = AppColors.linkText,
                textStyle = IconSize.SIZE_12.labelStyle(),
                contentAlignment = Alignment.CenterEnd,
                testTag = "change_passcode_area"
            )
        }
    }
}
