/*
 * Draws the eKYC procedure as a column. Step one comes from StepOneContent, and step two is built
 * here as a centred column of its label, its title and two bulleted shots, each followed by its
 * picture. Everything is static: the text comes from string resources, and there is no state and
 * no callback.
 */
package steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import ekyc2.StepOneContent
import jp.co.jaldevik.my.R

/**
 * The two steps of the eKYC procedure: prepare a document (step 1), then photograph the document
 * and the face (step 2).
 */
@Composable
fun ProcedureSteps() {
    // The 16dp top padding sits above step one only; no space is added between the steps.
    Column(modifier = Modifier.padding(top = 16.dp)) {
        StepOneContent(Modifier)
        StepTwoContent()
    }
}

/**
 * Step 2 of the procedure: the label, the title and the two shots, each with its picture.
 */
@Composable
private fun StepTwoContent() {
    // paint comes before padding in the chain, so the background image covers the padding too, and
    // FillBounds stretches it to whatever height the content gives the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .paint(painter = painterResource(id = R.drawable.img_fllow_bg_bottom), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 12dp corner radius exceeds half the 20dp height, so RoundedCornerShape scales it
        // down to fit, which gives fully round ends.
        Box(
            modifier = Modifier
                .size(width = 73.dp, height = 20.dp)
                .background(color = AppColors.ivory, shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Tagged so UI tests can find the step label.
            Text(
                text = stringResource(id = R.string.myjcbUsageS2),
                modifier = Modifier.testTag("step_2_label"),
                style = IconSize.SIZE_12.createWithSize(color = AppColors.white)
            )
        }
        Text(
            text = stringResource(id = R.string.eKYCStep2ContentsTitle),
            modifier = Modifier.padding(top = 8.dp).testTag("step_2_contents_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.textPrimary)
        )
        // The bullet mark and the item text are separate resources, joined here into one string.
        Text(
            text = stringResource(id = R.string.bulletListOne) + stringResource(id = R.string.eKYCStep2IdentityDocumentsTitle),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
        )
        // padding comes before size, so the 60dp-high picture takes 12 + 60 + 12 = 84dp of the
        // column's height.
        Image(
            painter = painterResource(id = R.drawable.img_ekyc_start_shot_document_middle),
            contentDescription = "img_ekyc_start_shot_document",
            modifier = Modifier.padding(vertical = 12.dp).size(width = 120.dp, height = 60.dp)
        )
        // No top padding is needed, because the image above already leaves 12dp below itself.
        Text(
            text = stringResource(id = R.string.bulletListTwo) + stringResource(id = R.string.eKYCStep2SelfPhotoText),
            modifier = Modifier.fillMaxWidth(),
            style = IconSize.SIZE_12.createStyle(color = AppColors.textPrimary)
        )
        Image(
            painter = painterResource(id = R.drawable.img_ekyc_start_shot_face_bottom),
            contentDescription = "img_ekyc_start_shot_face",
            modifier = Modifier.padding(vertical = 12.dp).size(width = 120.dp, height = 60.dp)
        )
    }
}
