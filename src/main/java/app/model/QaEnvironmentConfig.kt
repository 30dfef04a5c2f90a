/*
 * Holds QA environment settings as a data class, and its three string targets can be changed only
 * from within the module.
 */
package app.model

data class QaEnvironmentConfig(
    val isQaEnvironment: Boolean,
    internal var qaTargetJoc: String,
    internal var qaTargetJamp: String,
    internal var myjDomainStaging: String
)
