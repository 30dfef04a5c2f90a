/*
 * Display classes for detail entries, each keyed by its string wire code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class DetailDisplayClass(val value: String) {
    UNCONFIRMED("1"),
    CONFIRMED("2"),
    BONUS("3"),
    SKIP("4"),
}
