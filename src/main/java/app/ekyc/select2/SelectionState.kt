/*
 * Holds the document selection screen state; the three Resource fields stay null until a step sets
 * them through copy.
 */
package app.ekyc.select2

import app.auth.state.Resource
import app.model.EkycAuthToken2
import app.model.IdentityDocumentType
import ui.core.MviState

data class SelectionState(
    val tokenId: Resource<EkycAuthToken2>? = null,
    val authResult: Resource<Unit>? = null,
    val authProcessingStatus: Resource<Unit>? = null,

    // 신분증 선택값
    val selectedDocument: IdentityDocumentType? = null
) : MviState {
    /**
     * Labels the output State and lists all four fields.
     */
    override fun toString(): String =
        "State(tokenId=$tokenId, authResult=$authResult, authProcessingStatus=$authProcessingStatus, selectedDocument=$selectedDocument)"
}
