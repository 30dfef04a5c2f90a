/*
 * Builds a scrollable explanation screen. topBar stacks a title bar above content. The bar's close
 * button finishes the host activity. content shows four explanation strings inside a rounded card
 * over the screen background.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors.cardBackground
import app.theme2.AppColors.screenBackground
import app.ui.AnnotationModalBody
import app.ui.TopAppBar
import app.ui.getActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

@Composable
fun content() {
  // The outer column fills the width, scrolls vertically and stays clear of the navigation bar
  // inset. The test tag lets UI tests find the screen.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(screenBackground)
      .navigationBarsPadding()
      .verticalScroll(rememberScrollState())
      .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
      .testTag("about_revolving_payment_screen"),
  ) {
    // Clip comes before background so that the card colour also takes the 8 dp rounded corners.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(cardBackground)
        .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 16.dp),
    ) {
      // Each paragraph is a separate string resource, drawn in this order. Adding a paragraph
      // needs both a new resource and a new call.
      AnnotationModalBody(
        stringResource(R.string.aboutRevolvingPaymentAndOtherExplanation1),
      )
      AnnotationModalBody(stringResource(R.string.aboutRevolvingPaymentAndOtherExplanation2))
      AnnotationModalBody(stringResource(R.string.aboutRevolvingPaymentAndOtherExplanation3))
      AnnotationModalBody(stringResource(R.string.aboutRevolvingPaymentAndOtherExplanation4))
    }
  }
}

@Composable
fun topBar() {
  // The activity lookup may give null. The close handler's safe call then does nothing.
  val activity = getActivity()

  Column {
    // The bar height is 44 dp plus 46 dp, which is 90 dp in total.
    TopAppBar(
      title = stringResource(R.string.aboutRevolvingPaymentAndOther),
      modifier = Modifier.height(44.dp + 46.dp),
      onCloseClick = { activity?.finishActivityWithResultSlideOutBottomDefault() },
    )

    // The body is placed below the bar in the same column.
    content()
  }
}
