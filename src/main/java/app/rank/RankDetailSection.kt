/*
 * Shows the star members explanation as a white card with 8dp rounded corners, placed 24dp below
 * the content above it.
 */
package app.rank

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/**
 * The star members explanation, opened and closed by its header.
 */
@Composable
fun RankDetailSection() {
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
    ) {
        // The lambda gets the current expanded flag, and AnimatedVisibility animates the
        // explanation in and out when the flag changes.
        ExpandableSection(title = stringResource(R.string.aboutStarMembers)) { expanded ->
            AnimatedVisibility(visible = expanded, content = ComposableSingletons.explanationContent)
        }
    }
}
