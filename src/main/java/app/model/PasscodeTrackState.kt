/*
 * Three singleton screen states share one site section and differ only in the page id each returns
 * as its title, so the screen the passcode was opened from picks which page is recorded.
 */
package app.model

/**
 * Analytics screen state of the pay passcode authentication, by where it was opened from.
 */
sealed class PasscodeTrackState : AbstractSectionBadge() {
    override val siteSection: String = "jp:my.example_sp_N:決済"

    object QrCode : PasscodeTrackState() {
        override val title: String
            get() = "115227319"
    }

    object Payment : PasscodeTrackState() {
        override val title: String
            get() = "115227334"
    }

    object Setting : PasscodeTrackState() {
        override val title: String
            get() = "115227337"
    }
}
