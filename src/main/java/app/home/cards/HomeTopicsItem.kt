/*
 * Lists the home topics as rounded cards, one per RecommendationInfo. Tapping a card passes that
 * topic's id and link type to onTopicClick.
 */
package app.home.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.model.RecommendationInfo
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce

/**
 * The home's topics area: one card per topic with its message; a tap hands on the topic's id
 * and link. No topics, no area.
 */
@Composable
fun HomeTopicsItem(
    modifier: Modifier = Modifier,
    topics: List<RecommendationInfo>,
    onTopicClick: (String, RecommendationInfo.LinkType) -> Unit,
) {
    // Returning before the Column means an empty list takes no space and leaves no
    // "home_topics_area" tag to find.
    if (topics.isEmpty()) return
    Column(modifier = modifier.fillMaxWidth().testTag("home_topics_area")) {
        // Modifier order matters here. The 8dp bottom padding is applied before background and
        // clickableOnce, so the gap between cards is neither painted nor tappable. The inner
        // padding comes after, so the card and its tap area both include the 20dp by 12dp around
        // the text.
        topics.forEach { topic ->
            Text(
                text = topic.message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
                    .clickableOnce { onTopicClick(topic.id, topic.linkType) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                color = AppColors.textPrimary,
                style = IconSize.SIZE_12.style(),
            )
        }
    }
}
