/*
 * A Runnable whose fields are filled in before it is posted. run does nothing when target is null;
 * otherwise it casts target to ImageView and value to an Integer resource id.
 */
package app.chip;

import android.widget.ImageView;

/** Shows a drawable (value: its resource id) in an image view on the main thread. */
public class ImageUpdater implements Runnable {
    public Object target;
    public Object value;

    @Override
    public void run() {
        if (target != null) {
            ((ImageView) target).setImageResource((Integer) value);
        }
    }
}
