package zenrovan

/** Changed content result */
data class ChangedContentResult(
  val allCardNotificationContentResult: Boolean = false,
  val mySelfContentResult: Boolean = false,
  val familyContentResults: Map<String, Boolean> = mapOf()
) {
  /**
   * Get family content result
   * @param familyUserSerialNumber family user number
   * @return true if the family content result is different, false otherwise
   * */
  fun getFamilyContentResult(familyUserSerialNumber: String?): Boolean {
    // A null or unknown serial number yields false, so a missing entry counts as unchanged.
    return familyContentResults[familyUserSerialNumber] ?: false
  }
}
