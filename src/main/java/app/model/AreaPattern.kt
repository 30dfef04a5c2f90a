/*
 * Five area patterns, declared first through fifth in ordinal order.
 */
package app.model

enum class AreaPattern {
    AREA_PATTERN_FIRST,
    AREA_PATTERN_SECOND,
    AREA_PATTERN_THIRD,
    AREA_PATTERN_FOURTH,
    AREA_PATTERN_FIFTH,
}
