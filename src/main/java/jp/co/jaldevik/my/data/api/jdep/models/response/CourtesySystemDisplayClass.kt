/*
 * Links each courtesy display class to the string code used in responses.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/** 優待区分 */
enum class CourtesySystemDisplayClass(val value: String) {
    NO_COURTESY("0"),JCB_STAR_MEMBERS("1"),EXTAGE("2");
}
