/*
 * Holds per-field validity of entered amounts, with family results keyed by user serial number;
 * the helpers report only whether a field is INVALID.
 */
package zenrovan

import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.ZenroVanChangeProcessor.Validity

/** Input Result validity */
data class InputResult(
  val allCardNotificationAmountResult: Validity = Validity.NONE,
  val mySelfAmountResult: Validity = Validity.NONE,
  val familyAmountsResult: Map<String, Validity>? = null
) {
  fun isAllCardNotificationInvalid(): Boolean {
    return allCardNotificationAmountResult == Validity.INVALID
  }

  /**
   * A null map or an absent key both give false, which is the same as NONE or valid.
   */
  fun isFamilyAmountInvalid(userSerialNumber: String): Boolean {
    return familyAmountsResult?.get(userSerialNumber) == Validity.INVALID
  }

  fun isMySelfAmountInvalid(): Boolean {
    return mySelfAmountResult == Validity.INVALID
  }
}
