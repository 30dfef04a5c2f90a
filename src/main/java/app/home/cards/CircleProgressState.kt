/*
 * Maps a use limit onto progress states by quarters of the used share; OneThird, TwoThirdsPoint
 * and LOADING are never returned by update.
 */
package app.home.cards

import app.model.UseLimitInfo

/**
 * How much of the safety-setting circle is filled: none (all red), a share of the settings, all
 * (all green), or not known yet.
 */
enum class CircleProgressState {
    AllRed,
    AQuarter,
    OneThird,
    Half,
    TwoThirdsPoint,
    ThreeQuarter,
    AllGreen,
    LOADING,
    ;

    /**
     * The share of the use limit already used, to the quarter below; unchanged without a limit.
     */
    fun update(useLimit: UseLimitInfo?): CircleProgressState {
        val limit = useLimit?.creditLimit?.takeIf { it > 0 } ?: return this
        val used = limit - (useLimit.availableAmount ?: limit)
        // Example: limit 1000 and available 400 give used 600, and 2400 / 1000 = 2 gives Half; any
        // used amount above zero but below a quarter still gives AQuarter.
        return when (used * 4 / limit) {
            0L -> if (used <= 0) AllRed else AQuarter
            1L -> AQuarter
            2L -> Half
            3L -> ThreeQuarter
            else -> AllGreen
        }
    }
}
