/*
 * Enumerates partner services, including a NONE constant alongside two named services.
 */
package app.model

/**
 * パートナーサービス等。
 */
enum class PartnerService {
    TSUBASA,
    MONEY_FORWARD,
    NONE
}
