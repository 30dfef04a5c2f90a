/*
 * Courtesy tiers, each paired with the string code it carries.
 */
package app.model

enum class CourtesyType(val code: String) {
    NO_COURTESY("0"),
    JCB_STAR_MEMBERS("1"),
    EXTAGE("2")
}
