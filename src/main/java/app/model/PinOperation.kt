/*
 * Two-valued choice between the SET and CHANGE PIN operations.
 */
package app.model

enum class PinOperation {
    SET, CHANGE
}
