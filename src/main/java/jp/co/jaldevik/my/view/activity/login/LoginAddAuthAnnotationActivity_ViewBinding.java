/*
 * Connects LoginAddAuthAnnotationActivity's eight view fields and two click handlers to its
 * layout, and clears them on unbind. The annotation cell is both a field and a click target, so it
 * is found once, cast to LinearLayout, stored, and given its listener. The header back area is
 * bound only as a click target. unbind throws on a second call, then nulls the fields, detaches
 * both listeners and calls the base unbind.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class LoginAddAuthAnnotationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private LoginAddAuthAnnotationActivity target;

    /**
     * These view references are kept only so unbind can remove their click listeners.
     */
    private View screenBackView;
    private View annotationCellView;

    public LoginAddAuthAnnotationActivity_ViewBinding(final LoginAddAuthAnnotationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing from the layout or the
        // view is not of the expected type.
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mTitleDescriptionArea = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_title_description_area, "field 'mTitleDescriptionArea'", LinearLayout.class);
        target.mTitleDescriptionTitleTxt = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_title_description_title_txt, "field 'mTitleDescriptionTitleTxt'", TextView.class);
        target.mTitleDescriptionDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_title_description_description_txt, "field 'mTitleDescriptionDescriptionTxt'", TextView.class);
        target.mDescriptionOnlyArea = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_description_only_area, "field 'mDescriptionOnlyArea'", LinearLayout.class);
        target.mDescriptionOnlyTxt = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_description_only_txt, "field 'mDescriptionOnlyTxt'", TextView.class);
        target.mDescriptionImage = Utils.findRequiredViewAsType(source, R.id.add_auth_annotation_description_image, "field 'mDescriptionImage'", ImageView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // failure message points at each.
        view = Utils.findRequiredView(source, R.id.add_auth_annotation_cell_layout, "field 'mAnnotationCellArea' and method 'onClickJcbAnnotationCell'");
        // castView checks that the found view is a LinearLayout before assigning it to the field.
        target.mAnnotationCellArea = Utils.castView(view, R.id.add_auth_annotation_cell_layout, "field 'mAnnotationCellArea'", LinearLayout.class);
        annotationCellView = view;
        // The debouncing listener drops a rapid repeat tap and then calls the cell's click handler
        // on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJcbAnnotationCell();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        screenBackView = view;
        // The header back area's listener calls onClickScreenBack, which finishes the screen and
        // removes it from ActivityStack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
    }

    @Override
    public void unbind() {
        LoginAddAuthAnnotationActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTxt = null;
        target.mTitleDescriptionArea = null;
        target.mTitleDescriptionTitleTxt = null;
        target.mTitleDescriptionDescriptionTxt = null;
        target.mDescriptionOnlyArea = null;
        target.mDescriptionOnlyTxt = null;
        target.mDescriptionImage = null;
        target.mAnnotationCellArea = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call into the activity.
        annotationCellView.setOnClickListener(null);
        annotationCellView = null;
        screenBackView.setOnClickListener(null);
        screenBackView = null;

        // The base class is unbound last, after this class has released its own fields and views.
        super.unbind();
    }
}
