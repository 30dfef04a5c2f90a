/*
 * A closed set of authentication step markers. Each subtype is a stateless singleton, so a when
 * over AuthStep can be exhaustive and steps compare by identity.
 */
package app.model

sealed class AuthStep {

    object Intro : AuthStep()

    object Verify : AuthStep()

    object Complete : AuthStep()

    object Failure : AuthStep()

    object Cancel : AuthStep()

    object Start : AuthStep()

    object Pending : AuthStep()

    object Timeout : AuthStep()
}
