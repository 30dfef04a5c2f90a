/*
 * Fallback factory that throws IllegalStateException whenever it is invoked.
 */
package app.startup

internal val MissingStartupFactory: Factory = {
  error("not LocalStartupViewModelFactory provided")
}
