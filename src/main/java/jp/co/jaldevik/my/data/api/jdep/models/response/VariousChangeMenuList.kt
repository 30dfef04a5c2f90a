/*
 * One menu entry, described by its area, area pattern and button pattern classes.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class VariousChangeMenuList(
    val areaClass: AreaClass,
    val areaPatternClass: AreaPatternClass,
    val buttonPatternClass: ButtonPatternClass,
)
