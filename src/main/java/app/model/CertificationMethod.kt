/*
 * Lists the two certification methods, OOB and OTP, as enum constants.
 */
package app.model

enum class CertificationMethod {
    OOB_CERTIFICATION,
    OTP_CERTIFICATION
}
