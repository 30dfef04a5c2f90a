/*
 * Draws one deal history row inside a ConstraintLayout scope. A column pinned top-start holds the
 * store name, then a row with the time text on the left and the signed amount with a yen suffix
 * pushed right. An arrow image is pinned to the end and centered vertically. Each composition
 * resets the scope and creates two refs, and after both children are placed it compares the
 * scope's helpersHashCode with the value read at the start, calling onClick when they differ.
 */
package app.calrara.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.model.DealData2
import app.calrara.DealStatusFormatter
import app.model.PaymentKind
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.text.ResizableText
import app.util.convertDateFormat
import app.util.orElse
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.jaldevik.my.R
import kotlin.math.abs

/**
 * Must be invoked inside the ConstraintLayout whose scope is passed, because every child is placed
 * through constrainAs on that scope.
 */
private class CalraRaCardLayout(private val layoutScope: ConstraintLayoutScope,private val onClick: () -> Unit,private val deal: DealData2,private val horizontalPadding: Dp,) {
    @Composable operator fun invoke() {
    // Read before reset so that the check at the end can tell whether building the constraints
    // changed the scope's helpers.
    val revision = layoutScope.helpersHashCode
    layoutScope.reset()
    val refs = layoutScope.createRefs()
    val storeNameRef = refs.component1()
    val endRef = refs.component2()

    // The column reserves 16dp at its end, and the name and the amount row each add
    // horizontalPadding inside that.
    Column(
        modifier =
            with(layoutScope) { Modifier.constrainAs(storeNameRef, ConstrainTopStart) }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 16.dp),
    ) {
    // Remembered per card and written from onTextLayout, so the semantics below follow the latest
    // layout; it is false until the first layout pass.
    var isEllipsized by remember { mutableStateOf(false) }
    val storeName = deal.storeName

    val storeNameStyle = IconSize.SIZE_14.createWithDensity(
        textColor = AppColors.deepBlue,
        lineHeight = 1.em,
    )
    Text(
        text = storeName,
        style = storeNameStyle,
        // Records whether the last visible line of the store name got cut off
        onTextLayout = { result -> isEllipsized = result.isLineEllipsized(result.lineCount - 1) },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier =
            Modifier
                .padding(end = horizontalPadding)
                .semantics(mergeDescendants = false) {
                    testTag = "my_jcb_pay_deal_history_card_store_name"
                    // Tests can read through this description whether the single-line name was cut
                    // off.
                    contentDescription = if (isEllipsized) "store_name_is_ellipsized" else "store_name_is_not_ellipsized"
                },
    )
    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
    // Parses the deal time with the full pattern and reformats it to hours and minutes, for
    // example 09:05:30 becomes 09:05, which DealStatusFormatter then adjusts by status; a failed
    // parse leaves an empty string.
    val formattedDay =
        convertDateFormat(
            deal.dealDatetime,
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN),
            SimpleDateFormat("HH:mm", Locale.JAPAN),
        ).map(DealStatusFormatter(deal.dealStatus)).orElse("")
    val dateStyle = IconSize.SIZE_10.createWithDensity(
        textColor = AppColors.cloud,
    )
    Text(
        text = formattedDay,
        style = dateStyle,
        maxLines = 1,
        modifier = Modifier.testTag("my_jcb_pay_deal_history_card_day"),
    )
    Spacer(modifier = Modifier.width(18.dp))

    // Takes the width left after the time text and the 18dp spacer, and pushes the amount and yen
    // to its end.
    Row(
        modifier = Modifier.weight(1f),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
    // A missing or non-numeric amount gives null, which shows an empty amount instead of failing.
    val amountValue = deal.dealAmount.toLongOrNull()
    val amountText =
        if (amountValue == null) {
            ""
        } else {
            when (deal.dealStatus) {
                PaymentKind.PAID -> amountValue.formatAmount()
                // Cancellations are shown negative whatever sign is stored: 1500 and -1500 both
                // become -1500 before formatAmount, and each minus in its output gets a space
                // after it.
                PaymentKind.CANCELLATION ->
                    (-abs(amountValue)).formatAmount().replace(
                        oldValue = "-",
                        newValue = "- ",
                    )
            }
        }
    val amountStyle = IconSize.SIZE_22.createWithDensity(
        textColor = AppColors.amountText,
    )
    // fill = false lets the amount take only its content width, so the yen text stays right beside
    // it, and the two align by baseline.
    ResizableText(
        text = amountText,
        style = amountStyle,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        fontSize = 22.sp,
        minFontScale = 0.8f,
        modifier =
            Modifier
                .weight(1f, fill = false)
                .alignByBaseline()
                .testTag("my_jcb_pay_deal_history_card_amount"),
    )
    val yenStyle = IconSize.SIZE_12.createWithSize(
        textColor = AppColors.amountText,
        textAlign = TextAlign.Right,
    )
    Text(
        text = stringResource(R.string.yen),
        style = yenStyle,
        modifier =
            Modifier
                .padding(start = 2.dp)
                .alignByBaseline()
                .testTag("my_jcb_pay_deal_history_card_yen"),
    )
    }
    }
    }

    Image(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = "ellipsis",
        modifier = with(layoutScope) { Modifier.constrainAs(endRef, ConstrainRowLayout) },
    )

    // Runs after both children are constrained; onClick fires only when the hash now differs from
    // the one captured before reset.
    if (layoutScope.helpersHashCode != revision) {
        onClick()
    }
}
}
