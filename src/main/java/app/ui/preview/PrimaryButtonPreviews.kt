package app.ui.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Row content for the primary button: a centered white "next" label. The explicit fontSize
 * overrides the size carried by the SIZE_14 style, so changing one without the other keeps the
 * text at dpToSp(14).
 */
object PrimaryButtonPreviews {
    /**
     * プライマリボタンに表示する「次へ」テキスト
     */
    val PrimaryButtonPreview:
                @Composable
                RowScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.next),
                        style = IconSize.SIZE_14.toTextStyle(),
                        fontSize = dpToSp(14f),
                        color = AppColors.white,
                        modifier = Modifier.fillMaxWidth().width(36.dp).padding(vertical = 8.dp),
                        textAlign = TextAlign.Center
                    )
                }
}
