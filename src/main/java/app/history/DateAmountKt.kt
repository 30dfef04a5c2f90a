/*
 * Renders one clickable history card: a year-month date at the left, an amount with a yen label at
 * the right, and a trailing arrow image. The date string is reformatted through convertDateFormat
 * before display, while the amount is shown as given through AutoSizeText. Taps go through
 * throttledClick and then reach the caller's onMonthClick.
 */
package app.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.extensions.throttledClick
import app.auth.state.convertDateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The item holds no state of its own, so every value shown comes from the parameters; onMonthClick
 * defaults to a no-op so callers that need no tap handling can leave it out.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DateAmountItem(
    modifier: Modifier = Modifier,
    dateText: String,
    amountText: String,
    onMonthClick: (Int) -> Unit = {},
) {
    // The click lambda is remembered with onMonthClick as its key, so it is rebuilt only when a
    // different callback instance is passed. The handler always passes 0 to onMonthClick, whatever
    // the date shown.
    Card(
        onClick = remember(onMonthClick) { { throttledClick { onMonthClick(0) } } },
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground),
        elevation = 0.dp,
    ) {
        // fillMaxHeight lets the children's vertical centering work against the card's full
        // height, and the end padding keeps the arrow 20dp from the card edge.
        Row(
            modifier = Modifier.fillMaxHeight().padding(end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(start = 20.dp, top = 17.dp, bottom = 17.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If convertDateFormat yields null (for example when dateText cannot be parsed), an
                // empty string is shown instead of the raw input. The output pattern gives
                // Japanese year-month text, so a date in March 2024 renders as 2024年3月.
                val formattedDate = convertDateFormat(
                    dateText,
                    outputFormat = SimpleDateFormat("yyyy年M月", Locale.JAPAN)
                ) ?: ""
                Text(
                    text = formattedDate,
                    modifier = Modifier.testTag("date"),
                    color = AppColors.pearl,
                    style = IconSize.SIZE_14.textStyle()
                )
            }
            // weight(1f) gives this row all the width left after the date row and the arrow.
            // Arrangement.End then pushes the amount and yen label against the arrow.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                    .fillMaxHeight()
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // alignByBaseline here and on the yen label lines up the two texts' baselines even
                // though their styles differ in size. maxLines 1 with an ellipsis keeps long
                // amounts from wrapping onto a second line.
                AutoSizeText(
                    text = amountText,
                    modifier = Modifier.alignByBaseline().testTag("amount"),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = IconSize.SIZE_22.textStyle(color = AppColors.blue),
                    fontSize = 22.sp,
                    shrinkRatio = 0.9f,
                )
                Text(
                    text = stringResource(R.string.yen),
                    modifier = Modifier.padding(start = 2.dp).alignByBaseline(),
                    color = AppColors.blue,
                    style = IconSize.SIZE_12.secondaryTextStyle()
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "Next",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
