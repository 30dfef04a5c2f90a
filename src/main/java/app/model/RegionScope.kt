/*
 * Three region scopes, with ALL as its own constant beside DOMESTIC and FOREIGN.
 */
package app.model

enum class RegionScope {
    DOMESTIC,
    FOREIGN,
    ALL
}
