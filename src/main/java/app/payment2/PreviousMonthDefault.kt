package app.payment2

// Default click handler that ignores the month
object PreviousMonthDefault : (Int) -> Unit {
    /**
     * Any month value is accepted and nothing happens.
     */
    override fun invoke(month: Int) {
        return
    }
}
