/*
 * Bundles four optional auth IDs, null by default, for UserRecord.applyAuthIds.
 */
package auth.model

data class AuthIdentifiers (
    val authIdIPass           :   String? = null,
    val authIdPasswordOnly    :   String? = null,
    val authIdLocalAuth       :   String? = null,
    val authIdAutoLogin       :   String? = null,
)
