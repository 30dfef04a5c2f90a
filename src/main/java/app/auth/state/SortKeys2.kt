/*
 * Four orders: by date or by amount, each descending or ascending.
 */
package app.auth.state

/**
 * Sort order of the payment report list.
 */
enum class SortKeys2 {
    DATE_DESC,
    DATE_ASC,
    AMOUNT_DESC,
    AMOUNT_ASC,
}
