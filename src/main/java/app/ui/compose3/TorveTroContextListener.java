package app.ui.compose3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class TorveTroContextListener implements OnContextAvailableListener {
    public final TorveTroActivityBase owner;

    public TorveTroContextListener(TorveTroActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Fires when a context becomes available. injectIfNeeded() ignores any repeat call.
        this.owner.injectIfNeeded();
    }
}
