package app.model

/**
 * Every program shares one site section; subclasses differ only in their title.
 */
sealed class LoyaltyProgram() : AbstractSectionBadge() {
    val pointName = "jp:my.jcb_sp_N:ポイント"

    /**
     * Returns the same pointName string for every subclass.
     */
    override fun getSiteSection(): String = pointName

    /**
     * Titles are fixed strings, one per program object.
     */
    object Program1 : LoyaltyProgram() {
        override fun getTitle(): String = "115227352"
    }

    object Program2 : LoyaltyProgram() {
        override fun getTitle(): String = "115227353"
    }

    object Program3 : LoyaltyProgram() {
        override fun getTitle(): String = "115227354"
    }

    object Program4 : LoyaltyProgram() {
        override fun getTitle(): String = "115227355"
    }

    object Program5 : LoyaltyProgram() {
        override fun getTitle(): String = "115227356"
    }

    object Program6 : LoyaltyProgram() {
        override fun getTitle(): String = "115227357"
    }

}
