package debit.home

/**
 * The debit home's state under the name its processor, view model and screens use.
 */
typealias HomeState = State
