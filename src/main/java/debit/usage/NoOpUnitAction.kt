/*
 * Another do-nothing callback, with the same type and behaviour as noOpUnitAction.
 */
package debit.usage

internal val noOpAction: () -> Unit = {}
