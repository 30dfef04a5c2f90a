/*
 * Lists three form-field fragments whose quotes are backslash-escaped, as in name=\"PaReqData\".
 */
package app.payment.threeds

object ThreeDsFormFields {

  val FORM_FIELD_NAMES: List<String> = listOf(
    "name=\\\"PaReqData\\\"",
    "name=\\\"MerchantData\\\"",
    "name=\\\"ReturnUrl\\\"",
  )
}
