/*
 * Answer carrying the transition id for opening a member page through the direct login relay.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer that issues a transition id for opening a member page through the direct login relay.
 */
public class TransitionResponse extends ApiResponse {
    public TransitionData data;

    /** The transition id; empty when the web side refused it. */
    public static class TransitionData {
        public String transitionId;

        public boolean isInvalid() {
            // Null and empty ids both count as refused.
            return transitionId == null || transitionId.isEmpty();
        }
    }
}
