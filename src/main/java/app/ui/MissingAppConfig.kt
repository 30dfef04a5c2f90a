/*
 * Default factory for LocalAppConfig that throws IllegalStateException when no AppConfig was
 * provided.
 */
package app.ui

import app.model.AppConfig

object MissingAppConfig : () -> AppConfig {
    override fun invoke(): AppConfig {
        error("not LocalAppConfig provided")
    }
}
