package app.home.cards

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
}
