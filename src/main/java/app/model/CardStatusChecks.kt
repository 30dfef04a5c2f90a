package app.model

/**
 * Checks on the page a dynamic link names.
 */
object CardStatusChecks {
    /**
     * A home page is not opened over the main screen: the main screen goes back to its home tab.
     */
    fun isBlocked(page: DisplayPage): Boolean = page == DisplayPage.HOME || page == DisplayPage.HOME_OLD
}
