/*
 * Maps the two-digit area pattern codes the API sends ("01" through "05") to the app-side
 * AreaPattern, one entry per code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AreaPattern

enum class AreaPatternClass(val value: String) {
    AREA_PATTERN_FIRST("01") {
        override fun toAreaPatternType(): AreaPattern = AreaPattern.AREA_PATTERN_FIRST
    },
    AREA_PATTERN_SECOND("02") {
        override fun toAreaPatternType(): AreaPattern = AreaPattern.AREA_PATTERN_SECOND
    },
    AREA_PATTERN_THIRD("03") {
        override fun toAreaPatternType(): AreaPattern = AreaPattern.AREA_PATTERN_THIRD
    },
    AREA_PATTERN_FOURTH("04") {
        override fun toAreaPatternType(): AreaPattern = AreaPattern.AREA_PATTERN_FOURTH
    },
    AREA_PATTERN_FIFTH("05") {
        override fun toAreaPatternType(): AreaPattern = AreaPattern.AREA_PATTERN_FIFTH
    };

    /**
     * Abstract, so each new entry must declare its AreaPattern mapping; AreaPatternClassAdapter
     * picks the entry by matching value.
     */
    abstract fun toAreaPatternType(): AreaPattern
}
