/*
 * Lays out a single static, vertically stacked screen section in Compose, with no state or
 * callbacks. From top to bottom it shows a small pill-shaped step badge, a centred title, a
 * fixed-size image, explanatory text and a shaded panel holding three bulleted lines. All text
 * comes from string resources, and each text or image carries a testTag so UI tests can find it.
 */
package ekyc2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The caller's modifier is applied first on the outer column, so the caller controls outer
 * placement and sizing before this function adds its own width, background and padding.
 */
@Composable
fun StepOneContent(modifier: Modifier) {
    // Order matters here: paint comes before padding, so the background image covers the full
    // width while the children are inset 20dp. FillBounds stretches the image to the column's
    // bounds without keeping its aspect ratio.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painter = painterResource(id = R.drawable.img_fllow_bg_top),
                contentScale = ContentScale.FillBounds
            )
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth followed by wrapContentWidth centres the fixed 73x20dp box within the full
        // width. The background comes after size, so only that 73x20 area is tinted. The 12dp
        // corner radius is more than half the 20dp height, which rounds the ends into a pill.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(width = 73.dp, height = 20.dp)
                .background(
                    color = AppColors.ivory,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Only the badge label uses createWithSize; the other smaller texts call createStyle.
            Text(
                text = stringResource(id = R.string.myjcbUsageS1),
                modifier = Modifier.testTag("step_1_label"),
                style = IconSize.SIZE_12.createWithSize(color = AppColors.white)
            )
        }
        // wrapContentWidth centres the text block, and TextAlign.Center also centres each line
        // when the title wraps. The top padding sits after wrapContentWidth, so it is applied to
        // the wrapped text.
        Text(
            text = stringResource(id = R.string.eKYCStep1ContentsTitle),
            modifier = Modifier
                .testTag("step_1_contents_title")
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.textPrimary)
        )
        // The 12dp vertical padding is applied outside the fixed 120x60dp size, so it adds space
        // above and below the image without shrinking it.
        Image(
            painter = painterResource(id = R.drawable.img_ekyc_start_document_top),
            contentDescription = "img_ekyc_start_document",
            modifier = Modifier
                .testTag("step_1_img_document_top")
                .padding(vertical = 12.dp)
                .size(width = 120.dp, height = 60.dp)
        )
        Text(
            text = stringResource(id = R.string.eKYCStep1ExplanationText),
            modifier = Modifier
                .testTag("step_1_explanation")
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
        )
        // The first padding (top 12, bottom 40) lies outside the background and spaces the panel
        // from its neighbours. The second padding lies inside the background and insets the rows
        // by 20dp and 16dp.
        Column(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 40.dp)
                .fillMaxWidth()
                .background(
                    color = AppColors.panelBackground,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // The first row has no top padding because the panel's inner padding already separates
            // it from the panel edge.
            Row {
                // bullet dot
                Spacer(
                    modifier = Modifier
                        .size(width = 4.dp, height = 4.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.ivory)
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = stringResource(id = R.string.eKYCConfirmationDocumentDriversLicense),
                    modifier = Modifier
                        .testTag("step_1_document_driver_license")
                        .padding(start = 8.dp),
                    textAlign = TextAlign.Left,
                    style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
                )
            }

            // Rows after the first add 8dp of top padding to space the bullet lines evenly.
            Row (
                modifier = Modifier.padding(top = 8.dp)
            ){
                Spacer(
                    modifier = Modifier
                        .size(width = 4.dp, height = 4.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.ivory)
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = stringResource(id = R.string.eKYCConfirmationDocumentMyNumberCard),
                    modifier = Modifier
                        .testTag("step_1_document_my_number_card")
                        .padding(start = 8.dp),
                    textAlign = TextAlign.Left,
                    style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
                )
            }
            // Same bullet-and-text pattern as the rows above; a new entry needs its own Row,
            // Spacer and testTag.
            Row (
                modifier = Modifier.padding(top = 8.dp)
            ){
                Spacer(
                    modifier = Modifier
                        .size(width = 4.dp, height = 4.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.ivory)
                        .align(Alignment.CenterVertically)
                )
                // This testTag string differs in form from the resource name it sits beside, so
                // tests must use the tag exactly as written here.
                Text(
                    text = stringResource(id = R.string.eKYCConfirmationDocumentResidenceCard),
                    modifier = Modifier
                        .testTag("step_1_document_my_residence_card")
                        .padding(start = 8.dp),
                    textAlign = TextAlign.Left,
                    style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
                )
            }
        }
    }
}
