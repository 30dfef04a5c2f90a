package app.model

@Suppress("ClassName", "unused")
sealed class ServiceDestination : AbstractSectionBadge() {
  /**
   * Every object in this hierarchy reports this same siteSection. The objects differ only by the
   * value pageId returns.
   */
  private val destinationKey: String = "jp:my.jcb_sp_N:マイページ"

  override val siteSection: String
    get() = destinationKey

  /**
   * Each destination is a singleton, so identity comparison and `when` over the sealed class both
   * work.
   */
  object Destination115227343 : ServiceDestination() {
    override fun pageId() = "115227343"
  }

  object Destination115227344 : ServiceDestination() {
    override fun pageId() = "115227344"
  }

  object Destination115227345 : ServiceDestination() {
    override fun pageId() = "115227345"
  }

  object Destination115227346 : ServiceDestination() {
    override fun pageId() = "115227346"
  }

  object Destination115227347 : ServiceDestination() {
    override fun pageId() = "115227347"
  }

  object Destination115227348 : ServiceDestination() {
    override fun pageId() = "115227348"
  }

  /**
   * The about-application screen. The code names no page id for it; it takes the first of the
   * my page section's ids.
   */
  typealias AboutApplication = Destination115227343

  /**
   * The other my page screens, in the order my page opens them (notification
   * setting cell, then the passcode button and the screens it leads to); no id is named for them
   * in the code either. Destination115227348 stays unassigned.
   */
  typealias NotificationSetting = Destination115227344

  typealias PassCode = Destination115227345

  typealias PassCodePhoneRequest = Destination115227346

  typealias DraneLin = Destination115227347
}
