package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R

/**
 * Title bar of a modal screen: [title] centred on [backgroundColor], with a close button at the end
 * when [showClose] is set.
 */
@Composable
fun TitleBar(
    modifier: Modifier,
    backgroundColor: Color,
    title: String,
    titleColor: Color,
    showClose: Boolean,
    onClose: () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        Text(text = title, color = titleColor, modifier = Modifier.align(Alignment.Center))
        if (showClose) {
            TextButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp)) {
                Text(text = stringResource(R.string.close), color = titleColor)
            }
        }
    }
}
