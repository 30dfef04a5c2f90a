/*
 * Finds three views of a LongPressMenuPageFragment by id in the source view and stores them in the
 * fragment's title, thumbnailButton and descripption fields, then clears those fields on unbind.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has another type.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class LongPressMenuPageFragment_ViewBinding implements Unbinder {
    private LongPressMenuPageFragment target;

    public LongPressMenuPageFragment_ViewBinding(LongPressMenuPageFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'title'", TextView.class);
        target.thumbnailButton = Utils.findRequiredViewAsType(source, R.id.page_image_button, "field 'thumbnailButton'", ImageButton.class);
        target.descripption = Utils.findRequiredViewAsType(source, R.id.page_description_txt, "field 'descripption'", TextView.class);
    }

    @Override
    public void unbind() {
        LongPressMenuPageFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.thumbnailButton = null;
        target.descripption = null;
    }
}
