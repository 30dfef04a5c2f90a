/*
 * Holds the default for LocalActivity, which fails whenever no Activity is provided.
 */
package app.ui

import app.ui2.NetworkErrorActivity

object ActivityNotFoundProvider : () -> NetworkErrorActivity {
    override fun invoke(): NetworkErrorActivity {
        error("Activity not found")
    }
}
