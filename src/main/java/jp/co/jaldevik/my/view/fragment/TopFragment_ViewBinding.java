/*
 * Connects a TopFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource ID under the given root, casts it to the declared
 * widget type and stores it in a field of the fragment. For clickable views it also installs a
 * debouncing click listener that forwards to a no-argument handler on the fragment. Every view
 * that receives a listener is also kept in a private field here, so that unbind can later detach
 * it. unbind must run at most once, after the constructor has completed; it clears the fragment's
 * view fields, removes the listeners and drops its own references.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.custom.AnimatingRelativeLayout;
import jp.co.jaldevik.my.view.custom.barchart.charting.charts.BarChart;

/**
 * Holds the fragment and its clickable views between binding and unbinding. Through the Unbinder
 * interface, the owner can release all of them with one call without knowing the individual
 * fields.
 */
public class TopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null as the first effect of unbind, so a non-null value
   * means the bindings are still live; unbind uses null to detect a repeated call.
   */
  private TopFragment target;

  /**
   * Views that are both stored on the fragment and given a click listener. Each is the same
   * instance that was cast into the matching fragment field, kept separately so its listener can
   * still be removed after that field is nulled.
   */
  private View cardImageClickView;
  private View courtesyHelpLayoutClickView;
  private View chartClickView;
  private View totalPointClickView;
  private View changePaymentMethodClickView;
  private View annualFeeInquiryClickView;
  private View addGooglePayMethodClickView;

  /**
   * Views that only receive a click listener and have no field on the fragment, so these
   * references are the only way unbind can reach them. Several share a handler with another view:
   * the courtesy help image with the courtesy help layout, the support image with the support
   * layout, and the confirmed and unsettled help images with each other.
   */
  private View courtesyHelpImageView;
  private View supportLayoutView;
  private View supportImageView;
  private View cardPrivilegeAreaView;
  private View nearestUsemHelpImageView;
  private View confirmedDetailsHelpImageView;
  private View unsettledDetailsHelpImageView;

  /**
   * Binds in statement order. If any ID is absent from source, or a view has the wrong type, the
   * library call throws IllegalStateException naming the field or method from the description
   * string. Fields and listeners set before that point stay in place, because no Unbinder is
   * returned to undo them. target is final because every anonymous listener below captures it.
   */
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    // A required lookup: a missing view fails here rather than leaving the field null. The quoted
    // description only feeds the exception message.
    target.mCardIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.top_card_indicaotor, "field 'mCardIndicatorLayout'", LinearLayout.class);
    // Reused for each view that gets a listener. The lookup result can then be cast into a
    // fragment field and also saved for unbind, without a second search.
    View view;
    // Found untyped first, then cast on the next line. The description names both the field and
    // the handler because one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.top_card_image, "field 'mCardImage' and method 'onClickCardImage'");
    target.mCardImage = Utils.castView(view, R.id.top_card_image, "field 'mCardImage'", ImageView.class);
    // Saved so that unbind can call setOnClickListener(null) on exactly this view.
    cardImageClickView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself
    // through a post to the main thread. As a result, a fast double tap normally runs
    // onClickCardImage once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is ignored and the fragment
        // cannot tell which view triggered it.
        target.onClickCardImage();
      }
    });
    // Plain field bindings with no listener. Each only needs the ID to exist under source and the
    // view to be an instance of the given class.
    target.mAppliedRankCourtesySystemLayout = Utils.findRequiredViewAsType(source, R.id.applied_rank_courtesy_system_layout, "field 'mAppliedRankCourtesySystemLayout'", LinearLayout.class);
    target.mAppliedRankLayout = Utils.findRequiredViewAsType(source, R.id.applied_rank_layout, "field 'mAppliedRankLayout'", RelativeLayout.class);
    target.mAppliedRankName = Utils.findRequiredViewAsType(source, R.id.applied_rank_name_txt, "field 'mAppliedRankName'", TextView.class);
    target.mCourtesySystemLayout = Utils.findRequiredViewAsType(source, R.id.courtesy_system_layout, "field 'mCourtesySystemLayout'", RelativeLayout.class);
    target.mCourtesySystemName = Utils.findRequiredViewAsType(source, R.id.courtesy_system_name_txt, "field 'mCourtesySystemName'", TextView.class);
    // Clicking this layout and clicking the courtesy_help_image bound further down both call
    // onClickCourtesyHelp, so either tap target leads to the same behaviour.
    view = Utils.findRequiredView(source, R.id.courtesy_help_layout, "field 'courtesyHelpLayout' and method 'onClickCourtesyHelp'");
    target.courtesyHelpLayout = Utils.castView(view, R.id.courtesy_help_layout, "field 'courtesyHelpLayout'", RelativeLayout.class);
    courtesyHelpLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCourtesyHelp();
      }
    });
    target.aggregateCommentLayout = Utils.findRequiredViewAsType(source, R.id.aggregate_comment_layout, "field 'aggregateCommentLayout'", RelativeLayout.class);
    target.aggregateCommentTxt = Utils.findRequiredViewAsType(source, R.id.aggregate_comment_txt, "field 'aggregateCommentTxt'", TextView.class);
    target.mUsageChartBaseLayout = Utils.findRequiredViewAsType(source, R.id.usage_chart_base_layout, "field 'mUsageChartBaseLayout'", FrameLayout.class);
    // mUsageChartLayout is typed as the custom AnimatingRelativeLayout. If the layout declares a
    // different view class under this ID, the cast fails and binding stops here.
    target.mUsageChartLayout = Utils.findRequiredViewAsType(source, R.id.usage_chart_layout, "field 'mUsageChartLayout'", AnimatingRelativeLayout.class);
    // mUsageChart comes from R.id.chart_click, a LinearLayout that receives the chart tap. It is
    // separate from mChart, the BarChart bound from R.id.chart below, and the layout must keep
    // both IDs.
    view = Utils.findRequiredView(source, R.id.chart_click, "field 'mUsageChart' and method 'onClickChart'");
    target.mUsageChart = Utils.castView(view, R.id.chart_click, "field 'mUsageChart'", LinearLayout.class);
    chartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChart();
      }
    });
    target.mUsageChartLeftCommentTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_left_comment_txt, "field 'mUsageChartLeftCommentTxt'", TextView.class);
    target.mUsageChartLeftAmountTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_left_amount_txt, "field 'mUsageChartLeftAmountTxt'", TextView.class);
    target.mUsageChartLeftUnitTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_left_unit_txt, "field 'mUsageChartLeftUnitTxt'", TextView.class);
    target.mUsageChartRightCommentTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_right_comment_txt, "field 'mUsageChartRightCommentTxt'", TextView.class);
    target.mUsageChartRightAmountTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_right_amount_txt, "field 'mUsageChartRightAmountTxt'", TextView.class);
    target.mUsageChartRightUnitTxt = Utils.findRequiredViewAsType(source, R.id.usage_chart_right_unit_txt, "field 'mUsageChartRightUnitTxt'", TextView.class);
    // The date label is bound from R.id.top_today_text, so the field name and the ID differ;
    // search by ID when editing the layout.
    target.mGraphLabelDateTxt = Utils.findRequiredViewAsType(source, R.id.top_today_text, "field 'mGraphLabelDateTxt'", TextView.class);
    target.mGraphLabelLayout = Utils.findRequiredViewAsType(source, R.id.top_chart_label, "field 'mGraphLabelLayout'", RelativeLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    // The unsettled block has two parallel row sets, one with suffix 2 and one without. Each set
    // needs its layout, menu, amount, unit and right-hand text views, and both sets are required
    // and bound independently.
    target.mUnsettledLabelLayout = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_label_layout, "field 'mUnsettledLabelLayout'", RelativeLayout.class);
    target.mUnsettledLabelTxt = Utils.findRequiredViewAsType(source, R.id.usage_details_unsettled_label_txt, "field 'mUnsettledLabelTxt'", TextView.class);
    target.mUnsettledLayout2 = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_layout2, "field 'mUnsettledLayout2'", RelativeLayout.class);
    target.mUnsettledMenu2 = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_menu2, "field 'mUnsettledMenu2'", TextView.class);
    target.mUnsettledAmount2 = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_amount2, "field 'mUnsettledAmount2'", TextView.class);
    target.mUnsettledUnit2 = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_unit2, "field 'mUnsettledUnit2'", TextView.class);
    target.mUnsettledRightTxt2 = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_right_txt2, "field 'mUnsettledRightTxt2'", TextView.class);
    target.mUnsettledLayout = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_layout, "field 'mUnsettledLayout'", RelativeLayout.class);
    target.mUnsettledMenu = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_menu, "field 'mUnsettledMenu'", TextView.class);
    target.mUnsettledAmount = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_amount, "field 'mUnsettledAmount'", TextView.class);
    target.mUnsettledUnit = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_unit, "field 'mUnsettledUnit'", TextView.class);
    target.mUnsettledRightTxt = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_unsettled_right_txt, "field 'mUnsettledRightTxt'", TextView.class);
    target.mConfirmedLabelLayout = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_confirmed_label_layout, "field 'mConfirmedLabelLayout'", RelativeLayout.class);
    target.mConfirmedLabelTxt = Utils.findRequiredViewAsType(source, R.id.usage_details_confirmed_label_txt, "field 'mConfirmedLabelTxt'", TextView.class);
    target.mConfirmedLayout = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_confirmed_layout, "field 'mConfirmedLayout'", RelativeLayout.class);
    target.mConfirmedMenu = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_detail_confirmed_menu, "field 'mConfirmedMenu'", TextView.class);
    target.mConfirmedAmount = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_detail_confirmed_amount_txt, "field 'mConfirmedAmount'", TextView.class);
    target.mConfirmedUnit = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_confirmed_unit, "field 'mConfirmedUnit'", TextView.class);
    target.mConfirmedRightTxt = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_confirmed_right_txt, "field 'mConfirmedRightTxt'", TextView.class);
    // The confirmed block mirrors one unsettled row and adds a badge image, which is also
    // required.
    target.mConfirmedDetailsBadgeImg = Utils.findRequiredViewAsType(source, R.id.top_transfer_usage_details_confirmed_details_badge_img, "field 'mConfirmedDetailsBadgeImg'", ImageView.class);
    target.mTotalPointLabelLayout = Utils.findRequiredViewAsType(source, R.id.top_total_point_label_layout, "field 'mTotalPointLabelLayout'", RelativeLayout.class);
    target.mTotalPointLayout = Utils.findRequiredViewAsType(source, R.id.top_total_point_layout, "field 'mTotalPointLayout'", RelativeLayout.class);
    target.mTotalPointMenuTxt = Utils.findRequiredViewAsType(source, R.id.top_total_point_menu, "field 'mTotalPointMenuTxt'", TextView.class);
    target.mTotalPointTxt = Utils.findRequiredViewAsType(source, R.id.top_total_point_txt, "field 'mTotalPointTxt'", TextView.class);
    target.mTotalPointUnitTxt = Utils.findRequiredViewAsType(source, R.id.top_total_point_unit_txt, "field 'mTotalPointUnitTxt'", TextView.class);
    target.mTotalPointArrowImg = Utils.findRequiredViewAsType(source, R.id.top_total_point_arrow, "field 'mTotalPointArrowImg'", ImageView.class);
    // The inner-point container is the tap target for onClickTotalPoint. The surrounding total
    // point layouts bound just above carry no listener.
    view = Utils.findRequiredView(source, R.id.total_point_exsist_inner_point_layout, "field 'mExsistInnerPointLayout' and method 'onClickTotalPoint'");
    target.mExsistInnerPointLayout = Utils.castView(view, R.id.total_point_exsist_inner_point_layout, "field 'mExsistInnerPointLayout'", LinearLayout.class);
    totalPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTotalPoint();
      }
    });
    target.mExsistInnerPointMenuTxt = Utils.findRequiredViewAsType(source, R.id.total_point_exsist_inner_point_menu, "field 'mExsistInnerPointMenuTxt'", TextView.class);
    target.mExsistInnerPointTxt = Utils.findRequiredViewAsType(source, R.id.total_point_exsist_inner_point_txt, "field 'mExsistInnerPointTxt'", TextView.class);
    target.mExsistInnerUnitTxt = Utils.findRequiredViewAsType(source, R.id.total_point_exsist_inner_unit_txt, "field 'mExsistInnerUnitTxt'", TextView.class);
    // Normal and bonus point rows are plain bindings with no handlers; only their enclosing
    // inner-point layout reacts to clicks.
    target.mNormalPointLayout = Utils.findRequiredViewAsType(source, R.id.normal_point_layout, "field 'mNormalPointLayout'", RelativeLayout.class);
    target.mNormalPointLabelTxt = Utils.findRequiredViewAsType(source, R.id.normal_point_label_txt, "field 'mNormalPointLabelTxt'", TextView.class);
    target.mNormalPointTxt = Utils.findRequiredViewAsType(source, R.id.normal_point_txt, "field 'mNormalPointTxt'", TextView.class);
    target.mNormalUnitTxt = Utils.findRequiredViewAsType(source, R.id.normal_unit_txt, "field 'mNormalUnitTxt'", TextView.class);
    target.mBonusPointLayout = Utils.findRequiredViewAsType(source, R.id.bonus_point_layout, "field 'mBonusPointLayout'", RelativeLayout.class);
    target.mBonusPointLabelTxt = Utils.findRequiredViewAsType(source, R.id.bonus_point_label_txt, "field 'mBonusPointLabelTxt'", TextView.class);
    target.mBonusPointTxt = Utils.findRequiredViewAsType(source, R.id.bonus_point_txt, "field 'mBonusPointTxt'", TextView.class);
    target.mBonusUnitTxt = Utils.findRequiredViewAsType(source, R.id.bonus_unit_txt, "field 'mBonusUnitTxt'", TextView.class);
    target.mExsistInnerPointArrowImg = Utils.findRequiredViewAsType(source, R.id.total_point_exsist_inner_point_arrow_img, "field 'mExsistInnerPointArrowImg'", ImageView.class);
    // Three action areas follow. Each is bound to a fragment field and to its own handler, and
    // saved in its own click-view field so unbind can release it.
    view = Utils.findRequiredView(source, R.id.top_transfer_usage_details_change_payment_method_layout, "field 'mChangePaymentMethodArea' and method 'onClickChangePaymentMethod'");
    target.mChangePaymentMethodArea = Utils.castView(view, R.id.top_transfer_usage_details_change_payment_method_layout, "field 'mChangePaymentMethodArea'", RelativeLayout.class);
    changePaymentMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_transfer_usage_annual_fee_inquiry_method_layout, "field 'mAnnnualFeeInquiryMethodArea' and method 'onClickAnnualFeeInquiryMethod'");
    target.mAnnnualFeeInquiryMethodArea = Utils.castView(view, R.id.top_transfer_usage_annual_fee_inquiry_method_layout, "field 'mAnnnualFeeInquiryMethodArea'", RelativeLayout.class);
    annualFeeInquiryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnnualFeeInquiryMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_transfer_usage_add_google_pay_method_layout, "field 'mAddGooglePayMethodArea' and method 'onClickAddGooglePayMethod'");
    target.mAddGooglePayMethodArea = Utils.castView(view, R.id.top_transfer_usage_add_google_pay_method_layout, "field 'mAddGooglePayMethodArea'", RelativeLayout.class);
    addGooglePayMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddGooglePayMethod();
      }
    });
    // From here on, views are bound only for clicks. The description mentions just the method,
    // nothing is written to the fragment, and the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.courtesy_help_image, "method 'onClickCourtesyHelp'");
    courtesyHelpImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCourtesyHelp();
      }
    });
    // The support layout and the support image below get separate listeners that both call
    // onClickSupportImage, so the handler may be reached from either view.
    view = Utils.findRequiredView(source, R.id.top_support_layout, "method 'onClickSupportImage'");
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupportImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_support_image, "method 'onClickSupportImage'");
    supportImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupportImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_card_privilege_area, "method 'onClickCardPrivilegeArea'");
    cardPrivilegeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardPrivilegeArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_help2_img, "method 'onClickNearestUsemHelpImage'");
    nearestUsemHelpImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNearestUsemHelpImage();
      }
    });
    // The confirmed and unsettled help images both call onClickUsageDetailsHelpImage, which
    // receives no argument telling the two images apart.
    view = Utils.findRequiredView(source, R.id.top_transfer_usage_details_confirmed_help_img, "method 'onClickUsageDetailsHelpImage'");
    confirmedDetailsHelpImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsageDetailsHelpImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_transfer_usage_details_unsettled_help_img, "method 'onClickUsageDetailsHelpImage'");
    unsettledDetailsHelpImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsageDetailsHelpImage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before any other work. A second call therefore
    // fails at the null check with IllegalStateException instead of running again.
    TopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set on the fragment, so a fragment that outlives its view hierarchy
    // does not keep the old views reachable. After this, fragment code that reads these fields
    // gets null.
    target.mCardIndicatorLayout = null;
    target.mCardImage = null;
    target.mAppliedRankCourtesySystemLayout = null;
    target.mAppliedRankLayout = null;
    target.mAppliedRankName = null;
    target.mCourtesySystemLayout = null;
    target.mCourtesySystemName = null;
    target.courtesyHelpLayout = null;
    target.aggregateCommentLayout = null;
    target.aggregateCommentTxt = null;
    target.mUsageChartBaseLayout = null;
    target.mUsageChartLayout = null;
    target.mUsageChart = null;
    target.mUsageChartLeftCommentTxt = null;
    target.mUsageChartLeftAmountTxt = null;
    target.mUsageChartLeftUnitTxt = null;
    target.mUsageChartRightCommentTxt = null;
    target.mUsageChartRightAmountTxt = null;
    target.mUsageChartRightUnitTxt = null;
    target.mGraphLabelDateTxt = null;
    target.mGraphLabelLayout = null;
    target.mChart = null;
    target.mUnsettledLabelLayout = null;
    target.mUnsettledLabelTxt = null;
    target.mUnsettledLayout2 = null;
    target.mUnsettledMenu2 = null;
    target.mUnsettledAmount2 = null;
    target.mUnsettledUnit2 = null;
    target.mUnsettledRightTxt2 = null;
    target.mUnsettledLayout = null;
    target.mUnsettledMenu = null;
    target.mUnsettledAmount = null;
    target.mUnsettledUnit = null;
    target.mUnsettledRightTxt = null;
    target.mConfirmedLabelLayout = null;
    target.mConfirmedLabelTxt = null;
    target.mConfirmedLayout = null;
    target.mConfirmedMenu = null;
    target.mConfirmedAmount = null;
    target.mConfirmedUnit = null;
    target.mConfirmedRightTxt = null;
    target.mConfirmedDetailsBadgeImg = null;
    target.mTotalPointLabelLayout = null;
    target.mTotalPointLayout = null;
    target.mTotalPointMenuTxt = null;
    target.mTotalPointTxt = null;
    target.mTotalPointUnitTxt = null;
    target.mTotalPointArrowImg = null;
    target.mExsistInnerPointLayout = null;
    target.mExsistInnerPointMenuTxt = null;
    target.mExsistInnerPointTxt = null;
    target.mExsistInnerUnitTxt = null;
    target.mNormalPointLayout = null;
    target.mNormalPointLabelTxt = null;
    target.mNormalPointTxt = null;
    target.mNormalUnitTxt = null;
    target.mBonusPointLayout = null;
    target.mBonusPointLabelTxt = null;
    target.mBonusPointTxt = null;
    target.mBonusUnitTxt = null;
    target.mExsistInnerPointArrowImg = null;
    target.mChangePaymentMethodArea = null;
    target.mAnnnualFeeInquiryMethodArea = null;
    target.mAddGooglePayMethodArea = null;

    // Each anonymous listener captures target, so removing it stops the view from holding the
    // fragment. The view is still reachable here because it was saved at bind time, even though
    // the matching fragment field was just nulled. Each saved field is dereferenced without a null
    // check, which relies on the constructor having finished.
    cardImageClickView.setOnClickListener(null);
    cardImageClickView = null;
    courtesyHelpLayoutClickView.setOnClickListener(null);
    courtesyHelpLayoutClickView = null;
    chartClickView.setOnClickListener(null);
    chartClickView = null;
    totalPointClickView.setOnClickListener(null);
    totalPointClickView = null;
    changePaymentMethodClickView.setOnClickListener(null);
    changePaymentMethodClickView = null;
    annualFeeInquiryClickView.setOnClickListener(null);
    annualFeeInquiryClickView = null;
    addGooglePayMethodClickView.setOnClickListener(null);
    addGooglePayMethodClickView = null;
    // The click-only views are released the same way; any view left out would keep a listener that
    // calls into the fragment after unbinding.
    courtesyHelpImageView.setOnClickListener(null);
    courtesyHelpImageView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    supportImageView.setOnClickListener(null);
    supportImageView = null;
    cardPrivilegeAreaView.setOnClickListener(null);
    cardPrivilegeAreaView = null;
    nearestUsemHelpImageView.setOnClickListener(null);
    nearestUsemHelpImageView = null;
    confirmedDetailsHelpImageView.setOnClickListener(null);
    confirmedDetailsHelpImageView = null;
    unsettledDetailsHelpImageView.setOnClickListener(null);
    unsettledDetailsHelpImageView = null;
  }
}
