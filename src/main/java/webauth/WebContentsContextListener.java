package webauth;

import android.content.Context;

public class WebContentsContextListener implements b.b_2 {
    public final WebContentsActivityBase activity;

    public WebContentsContextListener(WebContentsActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Fires on context availability. Repeats are absorbed by injectOnce.
     */
    @Override
    public void a(Context context) {
        this.activity.injectOnce();

    }
}
