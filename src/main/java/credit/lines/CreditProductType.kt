/*
 * Names four credit product kinds; none of the filters here refer to them.
 */
package credit.lines

enum class CreditProductType {
    SHOPPING_REVOLVING,
    SHOPPING_INSTALLMENT,
    CASHING_ONE_TIME,
    CASHING_REVOLVING
}
