/*
 * Renders the terms card: a rounded surface holding a section title and, when the state's policy
 * yields a value, the policy text below it.
 */
package app.pelnerix.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.policy.PolicyState
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.SectionTitle

@Composable
fun PolicyTermsItem(state: PolicyState) {
    // Background is set before padding, so the rounded 8dp surface also covers the 20dp and 24dp
    // padding around the content.
    Column(
        modifier = Modifier
            .background(AppColors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 24.dp)
            .wrapContentHeight()
            .wrapContentWidth()
    ) {
        SectionTitle(
            modifier = Modifier
                .height(24.dp)
                .testTag("my_jcb_pay_policy_section_title"),
            content = PolicyItemComposables.userProvisionLambda,
        )
        // When getOrNull returns null, no Text is emitted and the card shows only its 24dp title.
        // Otherwise the text sits 16dp under the title.
        state.policy.getOrNull()?.let { sampleText ->
            Text(
                text = sampleText,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("my_jcb_pay_policy_terms_text"),
                style = IconSize.SIZE_14.toTextStyle(fontWeight = FontWeight.Normal)
            )
        }
    }
}
