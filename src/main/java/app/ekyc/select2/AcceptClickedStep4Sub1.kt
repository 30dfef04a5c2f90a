/*
 * Sends the StartEkyc effect once a token is obtained, combining its link id and auth token with
 * the chosen document.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.EkycEffect.*

import app.model.EkycAuthToken2
import ui.core.ActionFlow
import app.auth.state.getData

/**
 * 4-1 단계 인증토큰 획득 성공
 */
class AcceptClickedStep4Sub1(
    private val state: SelectionState,
    private val state2: SelectionState,
    private val sideEffects: ActionFlow<ScreenEffect>
) {
    /**
     * Reads the token from state.tokenId rather than the parameter, and the document from state2;
     * sends nothing if either is absent.
     */
    suspend operator fun invoke(
        token: EkycAuthToken2
    ) {
        //token 은 state.tokenId.getData() 와 같음
        state.tokenId?.getData()?.let { data ->
            state2.selectedDocument?.let { document ->
                sideEffects.send(
                    StartEkyc(
                        linkId = data.linkId,
                        authToken = data.authToken,
                        document = document
                    )
                )
            }
        }
    }
}
