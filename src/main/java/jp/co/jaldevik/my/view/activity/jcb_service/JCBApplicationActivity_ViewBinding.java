/*
 * Connects five views of JCBApplicationActivity to their click handlers: the header close area,
 * the header back area and the three app-launch rows. unbind detaches all of them in the same
 * order. Each view is looked up as required, so a layout that lacks any of these ids fails at
 * binding time and not on a later tap. Each listener is a debouncing listener that forwards to the
 * activity.
 */
package jp.co.jaldevik.my.view.activity.jcb_service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class JCBApplicationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JCBApplicationActivity target;

  private View viewCloseArea;

  private View viewScreenBack;

  private View viewJSecure;

  private View viewOverseasTravelGuide;

  private View viewHawaiiGuide;

  public JCBApplicationActivity_ViewBinding(final JCBApplicationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The error text names the handler method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method \'onClickCloseArea\'");
    viewCloseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
    // Bound even when onCreate makes this area invisible.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method \'onClickScreenBack\'");
    viewScreenBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenBack();
      }
    });
    // The id and handler keep the spelling "jseucre" that the activity uses; both must match.
    view = Utils.findRequiredView(source, R.id.jcb_application_jseucre_layout, "method \'onClickJCBApplicationJSeucre\'");
    viewJSecure = view;
    // Debouncing drops extra rapid taps, so an app or store page is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJCBApplicationJSeucre();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcb_application_overseastravel_guide_layout, "method \'onClickJCBApplicationOverseastravelGuide\'");
    viewOverseasTravelGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJCBApplicationOverseastravelGuide();
      }
    });
    // The last binding; unbind clears the fields in the same order as they are set here.
    view = Utils.findRequiredView(source, R.id.jcb_application_hawaii_guide_layout, "method \'onClickJCBApplicationHawaiiGuide\'");
    viewHawaiiGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJCBApplicationHawaiiGuide();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCloseArea.setOnClickListener(null);
    viewCloseArea = null;
    viewScreenBack.setOnClickListener(null);
    viewScreenBack = null;
    viewJSecure.setOnClickListener(null);
    viewJSecure = null;
    viewOverseasTravelGuide.setOnClickListener(null);
    viewOverseasTravelGuide = null;
    viewHawaiiGuide.setOnClickListener(null);
    viewHawaiiGuide = null;

    // The base class unbinds its own views after this class has cleared its listeners.
    super.unbind();
  }
}
