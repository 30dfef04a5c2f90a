/*
 * Declares the store type the about screen gets from its composition-local factory.
 */
package app.aboutapp

import ui.core.StateStore

interface AboutStore : StateStore<State, Any, AboutState>
