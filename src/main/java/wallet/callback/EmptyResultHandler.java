package wallet.callback;

import api.ResultConsumer;

public final class EmptyResultHandler implements ResultConsumer {
    /**
     * The class is stateless, so one shared instance serves every caller.
     */
    public static final EmptyResultHandler INSTANCE = new EmptyResultHandler();

    // Only checks the client type; there is nothing to deliver.
    @Override
    public final void accept(Object obj, Object obj2) {
        // The cast throws ClassCastException when the first argument is not an ApiClient.
        ApiClient client = (ApiClient) obj;
    }
}
