/*
 * Fallback store factory that fails with IllegalStateException whenever invoked, signalling no
 * factory was provided.
 */
package app.usagestatus.usagehome

import androidx.compose.runtime.Composer

object MissingUsageHomeViewModelFactory : Function2<Composer, Int, UsageHomeStore> {
    override fun invoke(p1: Composer, p2: Int): UsageHomeStore {
        error(message = "not LocalUsageHomeViewModelFactory provided")
    }

}
