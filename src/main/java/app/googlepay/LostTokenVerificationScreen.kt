/*
 * Draws a stateless warning card: an alert-bordered box holding an icon and title, a message, a
 * primary button, an annotation and a trailing link, all laid out in nested columns. Both taps are
 * forwarded to the caller's callbacks, so what the button and link open is decided outside.
 */
package app.googlepay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.AnnotationModalText
import app.ui.LinkText
import app.ui.PrimaryButton
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize

@Composable
fun lostTokenScreen(
  onIDVerificationButtonClick: () -> Unit,
  onFAQButtonClick: () -> Unit
) {
  // Modifier order matters here: padding is applied first, so the background and border fill only
  // the area inside the 24dp side and 32dp top margins, and no bottom padding is set.
  Column(
    modifier = Modifier
      .padding(start = 24.dp, top = 32.dp, end = 24.dp)
      .fillMaxWidth()
      .background(AppColors.cardBackground)
      .border(1.dp, AppColors.alert, RoundedCornerShape(8.dp))
  ) {
    // The 20dp horizontal padding here is added to the 24dp outer padding, so the content sits
    // 44dp from each screen edge.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
      // Only this column centers its child; the message, button box, annotation and link below
      // follow the outer column's default start alignment.
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The icon and title are centered as one group by the enclosing column; TextAlign.Center
        // only affects how a wrapped title lines up within its own width.
        Row(modifier = Modifier.padding(top = 20.dp)) {
          // A non-null contentDescription exposes the icon to accessibility services with that
          // text; the icon is fixed at 24dp square whatever the title's font size.
          Image(
            painter = painterResource(R.drawable.ic_alert_dialog),
            contentDescription = "google_pay_alert",
            modifier = Modifier.size(24.dp, 24.dp),
          )
          // The 4dp start padding is the only gap between icon and title; the title's top aligns
          // with the icon's top because the Row sets no vertical alignment.
          Text(
            text = stringResource(R.string.googlePayLostTokenTitle),
            modifier = Modifier.padding(start = 4.dp),
            color = AppColors.alert,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_16.titleStyle()
          )
        }
      }
      // Spans the full inner width and is start-aligned; the 24dp bottom padding is the gap above
      // the button.
      Text(
        text = stringResource(R.string.googlePayHaveTokenNotIdentityCertificatedMessage),
        modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
        color = AppColors.text,
        style = IconSize.SIZE_14.bodyStyle()
      )

      // This Box adds another 20dp on each side, so the button is narrower than the message text
      // above it.
      Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center
      ) {
        // The click handler is wrapped in a lambda rather than passed directly, so it is called
        // with no arguments.
        PrimaryButton(
          onClick = { onIDVerificationButtonClick() },
          modifier = Modifier.fillMaxWidth().wrapContentHeight(),
          shape = Insets2.button,
          contentPadding = PaddingValues(vertical = 8.dp),
        ) {
          // The label has no explicit style, so its look comes from whatever PrimaryButton
          // provides to its content.
          Text(text = stringResource(R.string.googlePayStartIDVerificationButton))
        }
      }

      // The button Box has no bottom padding, so this 12dp is the whole gap between button and
      // annotation.
      Spacer(Modifier.height(12.dp))
      // The annotation is the only content between the button and the FAQ link; the 20dp above the
      // link comes from LinkText's contentPadding below.
      AnnotationModalText(text = stringResource(R.string.googlePayHaveTokenNotIdentityCertificatedAnnotation))

      // CenterEnd places the FAQ link at the trailing edge; the vertical padding gives the bottom
      // of the card its spacing.
      LinkText(
        text = stringResource(R.string.googlePayStartSettingQATitle),
        iconRes = R.drawable.ic_external_link,
        onClick = { onFAQButtonClick() },
        contentPadding = PaddingValues(top = 20.dp, bottom = 20.dp),
        contentAlignment = Alignment.CenterEnd
      )
    }
  }
}
