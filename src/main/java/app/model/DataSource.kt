/*
 * Two data origins, each paired with a string code.
 */
package app.model

enum class DataSource(val code: String) {
    MQ("1"),
    DB("2")
}
