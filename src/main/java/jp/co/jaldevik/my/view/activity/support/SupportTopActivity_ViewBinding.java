/*
 * Connects seven tap areas of the SupportTopActivity layout to that activity's handlers, and
 * disconnects them again in unbind(). The constructor finds each view by id, keeps it in a field
 * and gives it a DebouncingOnClickListener that forwards the click. unbind() walks the same
 * fields, removes each listener and drops the reference. The super constructor binds
 * BaseActivity's views first, and super.unbind() releases them last.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class SupportTopActivity_ViewBinding extends jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how a second unbind() is
   * detected.
   */
  private SupportTopActivity target;

  /**
   * Each view is held only so unbind() can remove the listener it was given.
   */
  private View view_header_close_layout;
  private View view_case_domestic_layout;
  private View view_other_inquiry_layout;
  private View view_foreign_contact_layout;
  private View view_form_inquiry_layout;
  private View view_hearing_impairments_inquiry_layout;
  private View view_frequently_ask_questions_layout;

  public SupportTopActivity_ViewBinding(final SupportTopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string names the handler
    // in that error message.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    view_header_close_layout = view;
    // The debouncing listener ignores further clicks until the first one has been handled and the
    // main thread has moved on, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.case_domestic_layout, "method 'onClickIndividualGeneralInfo1'");
    view_case_domestic_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the tapped view, so it can see which view was pressed.
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_inquiry_layout, "method 'onClickOtherInquiry'");
    view_other_inquiry_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherInquiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.foreign_contact_layout, "method 'onClickForeignContact'");
    view_foreign_contact_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForeignContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.form_inquiry_layout, "method 'onClickFormInquiry'");
    view_form_inquiry_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormInquiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.hearing_impairments_inquiry_layout, "method 'onClickHearingImpairmentsInquiry'");
    view_hearing_impairments_inquiry_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHearingImpairmentsInquiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequently_ask_questions_layout, "method 'onClickFrequentlyAskQuestions'");
    view_frequently_ask_questions_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrequentlyAskQuestions();
      }
    });
  }

  @Override
  public void unbind() {
    SupportTopActivity target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends their references to the activity, so these views can no longer
    // call into it after unbind.
    view_header_close_layout.setOnClickListener(null);
    view_header_close_layout = null;
    view_case_domestic_layout.setOnClickListener(null);
    view_case_domestic_layout = null;
    view_other_inquiry_layout.setOnClickListener(null);
    view_other_inquiry_layout = null;
    view_foreign_contact_layout.setOnClickListener(null);
    view_foreign_contact_layout = null;
    view_form_inquiry_layout.setOnClickListener(null);
    view_form_inquiry_layout = null;
    view_hearing_impairments_inquiry_layout.setOnClickListener(null);
    view_hearing_impairments_inquiry_layout = null;
    view_frequently_ask_questions_layout.setOnClickListener(null);
    view_frequently_ask_questions_layout = null;

    // Called last, the reverse of the constructor, which binds the base class first.
    super.unbind();
  }
}
