/*
 * Wires a UsageSituationFragment's view fields and tap handlers to views found under a given root
 * view, and later undoes that wiring. The constructor looks up each required view by id and stores
 * it, cast to its type, in the fragment's field. Four of those views get debounced click
 * listeners, and three of them also get long-click listeners, all calling back into the fragment.
 * The binding keeps its own references to the clickable views so that unbind can detach their
 * listeners. unbind works once per instance: it clears target, and a second call throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class UsageSituationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released, and unbind checks for that.
   */
  private UsageSituationFragment target;

  /**
   * These views are kept only so unbind can remove their listeners; helpImgView is the only
   * reference to the help image, because the fragment has no field for it.
   */
  private View notAvailableView;
  private View availableDetailView;
  private View availableAmountChangeView;
  private View aboutUsageSituationView;
  private View helpImgView;

  /**
   * Each lookup names the field or method it serves, and that description string appears in the
   * error raised when a required view is missing or has the wrong type.
   */
  public UsageSituationFragment_ViewBinding(final UsageSituationFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.usage_situation_base_scroll, "field 'mScrollView'", ScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.usage_situation_section_layout, "field 'mSectionLayout'", RelativeLayout.class);
    target.mSectionTxt = Utils.findRequiredViewAsType(source, R.id.usage_situation_section_txt, "field 'mSectionTxt'", TextView.class);
    View view;
    // The view is looked up once and reused for the typed field, the stored reference and the
    // listener, so all three refer to the same view.
    view = Utils.findRequiredView(source, R.id.usage_situation_not_available_layout, "field 'notAvailableLayout' and method 'onClickNotAvailable'");
    target.notAvailableLayout = Utils.castView(view, R.id.usage_situation_not_available_layout, "field 'notAvailableLayout'", RelativeLayout.class);
    notAvailableView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so one
    // quick double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotAvailable();
      }
    });
    target.mGraphCellBaseLayout = Utils.findRequiredViewAsType(source, R.id.usage_situation_graph_cell_base_layout, "field 'mGraphCellBaseLayout'", LinearLayout.class);
    target.usageSituationNoticeTxt = Utils.findRequiredViewAsType(source, R.id.usage_situation_notice, "field 'usageSituationNoticeTxt'", TextView.class);
    target.discriptionLayout = Utils.findRequiredViewAsType(source, R.id.usage_situation_discription_layout, "field 'discriptionLayout'", LinearLayout.class);
    target.mUsageLimitedCommentTxt = Utils.findRequiredViewAsType(source, R.id.usage_limited_comment_txt, "field 'mUsageLimitedCommentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usage_situation_available_detail_layout, "field 'availableAmountDetailLayout', method 'onClickDetailAvailableAmount', and method 'onLongClickAboutUsageSituation'");
    target.availableAmountDetailLayout = Utils.castView(view, R.id.usage_situation_available_detail_layout, "field 'availableAmountDetailLayout'", RelativeLayout.class);
    availableDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetailAvailableAmount();
      }
    });
    // The fragment's boolean is returned as is, so the fragment decides whether the long press is
    // consumed; this view and the next two share onLongClickAboutUsageSituation.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickAboutUsageSituation();
      }
    });
    target.availableDetailTxt = Utils.findRequiredViewAsType(source, R.id.usage_situation_available_detail_txt, "field 'availableDetailTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usage_situation_available_amount_change_layout, "field 'availableAmountChangeLayout', method 'onClickChangeAvailableFrame', and method 'onLongClickAboutUsageSituation'");
    target.availableAmountChangeLayout = Utils.castView(view, R.id.usage_situation_available_amount_change_layout, "field 'availableAmountChangeLayout'", RelativeLayout.class);
    availableAmountChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeAvailableFrame();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickAboutUsageSituation();
      }
    });
    view = Utils.findRequiredView(source, R.id.usage_situation_about_usage_situation_layout, "field 'aboutUsageSituation', method 'onClickAboutUsageSituation', and method 'onLongClickAboutUsageSituation'");
    target.aboutUsageSituation = Utils.castView(view, R.id.usage_situation_about_usage_situation_layout, "field 'aboutUsageSituation'", RelativeLayout.class);
    aboutUsageSituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAboutUsageSituation();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickAboutUsageSituation();
      }
    });
    // The help image is bound only for its click handler and sets no fragment field, so unbind has
    // no field to clear for it.
    view = Utils.findRequiredView(source, R.id.usage_situation_help_img, "method 'onUsageSituationHelpImg'");
    helpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsageSituationHelpImg();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and then nulled before any other work, so a repeated call
    // reaches the guard and throws.
    UsageSituationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a hierarchy that is being
    // torn down.
    target.mScrollView = null;
    target.loadingLayout = null;
    target.mSectionLayout = null;
    target.mSectionTxt = null;
    target.notAvailableLayout = null;
    target.mGraphCellBaseLayout = null;
    target.usageSituationNoticeTxt = null;
    target.discriptionLayout = null;
    target.mUsageLimitedCommentTxt = null;
    target.availableAmountDetailLayout = null;
    target.availableDetailTxt = null;
    target.availableAmountChangeLayout = null;
    target.aboutUsageSituation = null;

    // The anonymous listeners capture target, so they are detached to cut the link from these
    // views back to the fragment; long-click listeners are removed only from the three views that
    // received one.
    notAvailableView.setOnClickListener(null);
    notAvailableView = null;
    availableDetailView.setOnClickListener(null);
    availableDetailView.setOnLongClickListener(null);
    availableDetailView = null;
    availableAmountChangeView.setOnClickListener(null);
    availableAmountChangeView.setOnLongClickListener(null);
    availableAmountChangeView = null;
    aboutUsageSituationView.setOnClickListener(null);
    aboutUsageSituationView.setOnLongClickListener(null);
    aboutUsageSituationView = null;
    helpImgView.setOnClickListener(null);
    helpImgView = null;
  }
}
