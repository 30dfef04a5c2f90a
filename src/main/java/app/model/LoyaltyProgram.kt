/*
 * Defines six singleton loyalty programs as a sealed hierarchy, so the set of programs is closed.
 * All six share one pointName string as their siteSection, and each object supplies its own fixed
 * title.
 */
package app.model

sealed class LoyaltyProgram() : AbstractSectionBadge() {
    val pointName = "jp:my.jcb_sp_N:ポイント"

    /**
     * Every subclass inherits this value unchanged, so only title tells the programs apart.
     */
    override val siteSection: String get() = pointName

    object Program1 : LoyaltyProgram() {
        override val title: String get() = "115227352"
    }

    object Program2 : LoyaltyProgram() {
        override val title: String get() = "115227353"
    }

    object Program3 : LoyaltyProgram() {
        override val title: String get() = "115227354"
    }

    object Program4 : LoyaltyProgram() {
        override val title: String get() = "115227355"
    }

    object Program5 : LoyaltyProgram() {
        override val title: String get() = "115227356"
    }

    object Program6 : LoyaltyProgram() {
        override val title: String get() = "115227357"
    }

}
