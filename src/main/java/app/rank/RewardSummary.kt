/*
 * Renders a next-year-rank benefit card from plain parameters and holds no state of its own.
 * BenefitSection draws a rounded pearl-coloured column with a header and status indicator. It then
 * shows one of two bodies: the amount summary when title is null, or the title centred over a
 * hatched image otherwise. It always ends with a details link that forwards taps to onClick.
 * SummaryContent is the summary body and stacks a label, the remaining amount with a yen suffix, a
 * usage bar, an optional note beside the usage amount, and a period caption.
 */
package app.rank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.LinkText
import app.ui.StatusIndicator
import app.ui.UsageHorizontalBar
import app.usage.home.UsageAmountArea
import app.model.formatAmount
import jp.co.jaldevik.my.R

/**
 * 金額と目標金額のサマリを表示します。
 *
 * @param title タイトル。nullの場合は空文字を表示します。
 * @param amount 金額。nullの場合は「-」を表示します。
 * @param target 目標金額。使用額バーの使用額にも使用します。
 * @param note 注釈
 */
@Composable
fun SummaryContent(
    title: String?, amount: Long?, target: Long?, note: String?
) {
    // A null title still emits this Text with its top padding, so the rows below keep their
    // positions.
    Text(
        text = title ?: "",
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        color = AppColors.deepBlue,
        style = IconSize.SIZE_12.createWithSize()
    )
    // End arrangement keeps label, amount and yen flush right, and alignByBaseline on all three
    // lines up the 12sp and 28sp text on a shared baseline.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.left),
            modifier = Modifier.alignByBaseline(),
            style = IconSize.SIZE_12.createWithSize(color = AppColors.deepBlue)
        )

        // weight(1f, fill = false) caps the amount at the width the label and yen leave over
        // without stretching it, so AutoSizeText has a bound to shrink long numbers into. Per the
        // doc comment, a null amount shows the "-" passed here.
        AutoSizeText(
            text = amount.formatAmount("-"),
            modifier = Modifier.weight(1f, fill = false).alignByBaseline().padding(start = 8.dp),
            maxLines = 1,
            style = IconSize.SIZE_28.createWithDensity(color = AppColors.blue, textAlign = TextAlign.Right),
            fontSize = 28.sp
        )

        Text(
            text = stringResource(R.string.yen),
            modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
            color = AppColors.blue,
            style = IconSize.SIZE_12.createWithSize()
        )
    }

    Row(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 8.dp)) {
        // used is always target, even when the limit falls back to null because amount is missing.
        UsageHorizontalBar(
            used = target,
            total = amount?.let {
                // target is the amount used so far and amount what is left, so the limit is their
                // sum and null when either is null. With amount 3000 and target 7000 the bar gets
                // used 7000 and limit 10000.
                target?.plus(it)
            },
        )
    }

    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null note nothing is emitted here, and UsageAmountArea is the only child of the
        // row.
        note?.let {
            // As a weighted child, the note is measured after UsageAmountArea. It takes only the
            // width it needs, up to whatever remains, and shrinks to fit on one line.
            AutoSizeText(
                text = it,
                modifier = Modifier.wrapContentWidth().weight(1f, fill = false).padding(end = 8.dp),
                maxLines = 1,
                style = IconSize.SIZE_10.createWithDensity(),
                fontSize = 10.sp
            )
        }

        // Receives target, the same value the bar above uses as used.
        UsageAmountArea(
            amount = target
        )
    }

    // fillMaxWidth is needed for the right alignment to push the caption to the card's right edge.
    Text(
        text = stringResource(id = R.string.targetPeriod),
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp).fillMaxWidth(),
        color = AppColors.deepBlue,
        textAlign = TextAlign.Right,
        style = IconSize.SIZE_10.createWithDensity()
    )
}

/**
 * 次年ランクの特典項目を表示します。titleがnullの場合はサマリを表示します。
 *
 * @param title タイトル
 * @param label ラベル
 * @param amount 金額
 * @param target 目標金額
 * @param note 注釈
 * @param onClick クリックリスナ
 */
@Composable
fun BenefitSection(
    title: String?, label: String?, amount: Long?, target: Long?, note: String?,
    onClick: () -> Unit = {}
) {
    // Padding comes before background, so the 24dp top gap stays outside the pearl rounded shape.
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(AppColors.pearl, RoundedCornerShape(8.dp))
    ) {

        Text(
            text = stringResource(id = R.string.nextYearRank),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            style = IconSize.SIZE_14.createWithSize()
        )
        StatusIndicator()
        // Exactly one branch runs. label, amount, target and note are shown only on the null-title
        // path, and are ignored when a title is given.
        when {
            title == null -> {
                SummaryContent(label, amount, target, note)
            }
            title != null -> {
                Box(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // ContentScale.None draws the drawable at its own size anchored top-left
                    // inside the 140dp-high full-width area, and the Box centres the title over
                    // it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_hatching_background),
                        contentDescription = null,
                        modifier = Modifier.height(140.dp).fillMaxWidth(),
                        alignment = Alignment.TopStart,
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2.copy(color = AppColors.deepBlue)
                    )
                }
            }
        }

        // With the default onClick of {}, tapping the link does nothing.
        LinkText(
            text = stringResource(id = R.string.benefitDetails),
            iconRes = R.drawable.ic_external_link, onClick = { onClick() },
            contentPadding = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 24.dp),
            textStyle = IconSize.SIZE_14.createWithSize(color = AppColors.azure),
            contentAlignment = Alignment.CenterEnd
        )
    }
}
