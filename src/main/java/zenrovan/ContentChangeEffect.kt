/*
 * Defines the one-off effects a ContentChangeProcessor can emit besides state: scrolling to an
 * alert section, showing an error dialog, or returning a safety setting.
 */
package zenrovan

import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.ZenroVanChangeProcessor.AlertTarget
import app.auth.state.ServiceError
import app.model.SafetySetting

/** push known effects */
sealed class ContentChangeEffect {
  data class ScrollToSectionHeader(
    val scrollToPositionType: AlertTarget
  ) : ContentChangeEffect()

  /**
   * The event that led to the error is carried with it.
   */
  data class ShowErrorDialog(
    val appError: ServiceError,
    val sourceEvent: ContentChangeEvent
  ) : ContentChangeEffect()

  data class ReturnTransitionSource(val safetySetting: SafetySetting?) : ContentChangeEffect()
}
