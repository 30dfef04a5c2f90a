/*
 * Connects AnnotationModalActivity's bound fields and click handlers to the views under a given
 * root, on top of the bindings made by BaseActivity_ViewBinding. The constructor finds each
 * required view by ID and casts it to its field type. It then attaches debounced listeners that
 * call onClickCloseArea and onClickScreenBack. unbind reverses this by clearing fields and
 * listeners before calling the parent's unbind.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AnnotationModalActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AnnotationModalActivity target;

  /**
   * Kept so unbind can detach the close listener; screenBackView serves the same purpose for the
   * back area.
   */
  private View closeAreaView;

  private View screenBackView;

  public AnnotationModalActivity_ViewBinding(final AnnotationModalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is of another type. The
    // layout must therefore contain every one of these views.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mLabelDescription1Area = Utils.findRequiredViewAsType(source, R.id.label_description1_area, "field 'mLabelDescription1Area'", LinearLayout.class);
    target.mLabel1Txt = Utils.findRequiredViewAsType(source, R.id.label1_txt, "field 'mLabel1Txt'", TextView.class);
    target.mDescription1Txt = Utils.findRequiredViewAsType(source, R.id.description1_txt, "field 'mDescription1Txt'", TextView.class);
    target.mLabelDescription2Area = Utils.findRequiredViewAsType(source, R.id.label_description2_area, "field 'mLabelDescription2Area'", LinearLayout.class);
    target.mLabel2Txt = Utils.findRequiredViewAsType(source, R.id.label2_txt, "field 'mLabel2Txt'", TextView.class);
    target.mDescription2Txt = Utils.findRequiredViewAsType(source, R.id.description2_txt, "field 'mDescription2Txt'", TextView.class);
    target.mTitleDescriptionArea = Utils.findRequiredViewAsType(source, R.id.annotation_modal_title_description_area, "field 'mTitleDescriptionArea'", LinearLayout.class);
    target.mTitleDescriptionTitleTxt = Utils.findRequiredViewAsType(source, R.id.annotation_modal_title_description_title_txt, "field 'mTitleDescriptionTitleTxt'", TextView.class);
    target.mTitleDescriptionDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.annotation_modal_title_description_description_txt, "field 'mTitleDescriptionDescriptionTxt'", TextView.class);
    target.mDescriptionOnlyArea = Utils.findRequiredViewAsType(source, R.id.annotation_modal_description_only_area, "field 'mDescriptionOnlyArea'", LinearLayout.class);
    target.mDescriptionOnlyTxt = Utils.findRequiredViewAsType(source, R.id.annotation_modal_description_only_txt, "field 'mDescriptionOnlyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeAreaView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one is handled,
    // so a quick double tap cannot finish or pop ActivityStack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    screenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenBack();
      }
    });
  }

  @Override
  public void unbind() {
    AnnotationModalActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mLabelDescription1Area = null;
    target.mLabel1Txt = null;
    target.mDescription1Txt = null;
    target.mLabelDescription2Area = null;
    target.mLabel2Txt = null;
    target.mDescription2Txt = null;
    target.mTitleDescriptionArea = null;
    target.mTitleDescriptionTitleTxt = null;
    target.mTitleDescriptionDescriptionTxt = null;
    target.mDescriptionOnlyArea = null;
    target.mDescriptionOnlyTxt = null;

    // The listeners are detached before the references are dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    screenBackView.setOnClickListener(null);
    screenBackView = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
