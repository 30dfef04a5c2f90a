package cardinfo;

import android.content.Context;

public class CardInfoOTPInputContextListener implements b.b_2 {
    public final CardInfoOTPInputActivityBase activity;

    public CardInfoOTPInputContextListener(CardInfoOTPInputActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Runs when the activity's context is available. injectOnce ignores repeat calls.
     */
    @Override
    public void a(Context context) {
        this.activity.injectOnce();
    }
}
