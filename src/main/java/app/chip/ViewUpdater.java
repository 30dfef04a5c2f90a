/*
 * The caller sets target and value before posting. run casts the target to the view the value's
 * type needs, and a value of any other type leaves the view as it is.
 */
package app.chip;

import android.view.View;
import android.widget.TextView;

/** Shows a value in its view on the main thread: a guide's text, a notice's text, or an illustration. */
public class ViewUpdater implements Runnable {
    public Object target;
    public Object value;

    @Override
    public void run() {
        if (target == null) {
            return;
        }
        if (value instanceof GuideState) {
            ((TextView) target).setText(((GuideState) value).textRes);
        } else if (value instanceof Notice) {
            int textRes = ((Notice) value).textRes;
            // Zero is not a string resource id, so a zero id clears the text instead.
            if (textRes == 0) {
                ((TextView) target).setText("");
            } else {
                ((TextView) target).setText(textRes);
            }
        } else if (value instanceof GuideAnimation) {
            ((View) target).setVisibility(((GuideAnimation) value).visible ? View.VISIBLE : View.GONE);
        }
    }
}
