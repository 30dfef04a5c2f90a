/*
 * Two account kinds, individual or corporate, as plain enum constants.
 */
package app.model

enum class AccountType2 {
    INDIVIDUAL,
    CORPORATE
}
