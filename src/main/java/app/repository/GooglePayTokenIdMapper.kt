/*
 * Maps a token-id API response to GooglePayTokenId, giving null when the response carries no
 * resultData.
 */
package app.repository

import app.model.GooglePayTokenId
import jp.co.jaldevik.my.data.api.jdep.models.response.GooglePayTokenID

internal object GooglePayTokenIdMapper : (GooglePayTokenID) -> GooglePayTokenId? {
    override fun invoke(responseEntity: GooglePayTokenID): GooglePayTokenId? {
        return responseEntity.resultData?.let { GooglePayTokenId(it.tokenId) }
    }
}
