/*
 * Adds nothing to RestrictedScope; DelimitedScope implements it to provide shift.
 */
package app.continuation

interface DelimitedScopeBase<R> : RestrictedScope<R>
