package cardinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CardInfoOTPInputContextListener implements OnContextAvailableListener {
    public final CardInfoOTPInputActivityBase activity;

    public CardInfoOTPInputContextListener(CardInfoOTPInputActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Runs when the activity's context is available. injectIfNeeded ignores repeat calls.
     */
    @Override
    public void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
