/*
 * Builds the loss and theft contacts screen with no server rule. Its header title must hold the
 * expected string, be shown with a positive height, and start within the window's height.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import jp.co.jaldevik.my.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loss and theft contacts screen lays out the title it sets inside the window, above the rows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportContactActivityTest {
    @Test
    public void titleIsLaidOutInsideTheWindow() {
        SupportContactActivity activity = Robolectric.buildActivity(SupportContactActivity.class).setup().get();
        // In paused looper mode, posted work such as layout passes does not run by itself; idling
        // the main looper runs it so sizes and positions are set.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.header_title_txt);
        int[] at = new int[2];
        // at[1] receives the title's top in window coordinates; for a decor view 1920 pixels high
        // it must lie between 0 and 1919.
        title.getLocationInWindow(at);
        assertEquals(activity.getString(R.string.support_contact_title), title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        assertTrue(at[1] >= 0 && at[1] < activity.getWindow().getDecorView().getHeight());
    }
}
