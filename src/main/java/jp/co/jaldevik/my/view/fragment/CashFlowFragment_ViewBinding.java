/*
 * Connects a CashFlowFragment to its inflated layout. The constructor looks up each required view
 * by id in source, stores it in the fragment's fields, and attaches click handlers that call the
 * fragment's methods. Each clickable view is also kept in a private field so that unbind can later
 * remove its listener. Binding must run after the layout exists, because a missing id fails at
 * once. unbind may run only once, and afterwards the fragment's view fields are null, so fragment
 * code must not touch them then.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class CashFlowFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CashFlowFragment target;

  /**
   * These views are held so that unbind can still remove their listeners after it has nulled the
   * fragment's own fields.
   */
  private View view_cashflow_question_img;
  private View view_cashflow_monthly_tab;
  private View view_cashflow_daily_tab;
  private View view_cashflow_previous_month_area;
  private View view_cashflow_next_month_area;
  private View view_cashflow_once_button;
  private View view_cashflow_twice_button;
  private View view_cashflow_bonus_button;
  private View view_cashflow_ribo_button;
  private View view_cashflow_split_button;
  private View view_cashflow_total_button;

  public CashFlowFragment_ViewBinding(final CashFlowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts. A missing id or a view of another class fails
    // at bind time, and the quoted field name appears in the error message.
    target.dailyBaseLayout = Utils.findRequiredViewAsType(source, R.id.cashflow_daily_base_layout, "field 'dailyBaseLayout'", android.widget.FrameLayout.class);
    target.dailyScrollView = Utils.findRequiredViewAsType(source, R.id.cashflow_daily, "field 'dailyScrollView'", android.widget.ScrollView.class);
    target.daylyMainLayout = Utils.findRequiredViewAsType(source, R.id.cashflow_dayly_main_layout, "field 'daylyMainLayout'", android.widget.LinearLayout.class);
    target.dailyTab = Utils.findRequiredViewAsType(source, R.id.cashflow_daily_tab, "field 'dailyTab'", android.widget.RelativeLayout.class);
    target.dailyTabTxt = Utils.findRequiredViewAsType(source, R.id.cashflow_daily_tab_txt, "field 'dailyTabTxt'", android.widget.TextView.class);
    target.monthlyBaseLayout = Utils.findRequiredViewAsType(source, R.id.cashflow_monthly_base_layout, "field 'monthlyBaseLayout'", android.widget.FrameLayout.class);
    target.monthlyMainLayout = Utils.findRequiredViewAsType(source, R.id.cashflow_monthly_main_layout, "field 'monthlyMainLayout'", android.widget.LinearLayout.class);
    target.monthlyScrollView = Utils.findRequiredViewAsType(source, R.id.cashflow_monthly, "field 'monthlyScrollView'", android.widget.ScrollView.class);
    target.monthlyTab = Utils.findRequiredViewAsType(source, R.id.cashflow_monthly_tab, "field 'monthlyTab'", android.widget.RelativeLayout.class);
    target.monthlyTabTxt = Utils.findRequiredViewAsType(source, R.id.cashflow_monthly_tab_txt, "field 'monthlyTabTxt'", android.widget.TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.cashflow_nodata_layout, "field 'noDataLayout'", android.widget.FrameLayout.class);
    // cashflow_question_img is bound to this field and, below, to the onClickQuestion handler; the
    // tabs, month areas and type buttons are bound twice in the same way.
    target.questionButton = Utils.findRequiredViewAsType(source, R.id.cashflow_question_img, "field 'questionButton'", android.widget.ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.cashflow_title_txt, "field 'titleTxt'", android.widget.TextView.class);
    target.totalButton = Utils.findRequiredViewAsType(source, R.id.cashflow_total_button, "field 'totalButton'", android.widget.ImageButton.class);
    target.onceButton = Utils.findRequiredViewAsType(source, R.id.cashflow_once_button, "field 'onceButton'", android.widget.ImageButton.class);
    target.twiceButton = Utils.findRequiredViewAsType(source, R.id.cashflow_twice_button, "field 'twiceButton'", android.widget.ImageButton.class);
    target.bonusButton = Utils.findRequiredViewAsType(source, R.id.cashflow_bonus_button, "field 'bonusButton'", android.widget.ImageButton.class);
    target.riboButton = Utils.findRequiredViewAsType(source, R.id.cashflow_ribo_button, "field 'riboButton'", android.widget.ImageButton.class);
    target.splitButton = Utils.findRequiredViewAsType(source, R.id.cashflow_split_button, "field 'splitButton'", android.widget.ImageButton.class);
    target.dailyPreviousMonthArea = Utils.findRequiredViewAsType(source, R.id.cashflow_previous_month_area, "field 'dailyPreviousMonthArea'", android.widget.RelativeLayout.class);
    target.dailyNextMonthTxt = Utils.findRequiredViewAsType(source, R.id.cashflow_next_month_txt, "field 'dailyNextMonthTxt'", android.widget.TextView.class);
    target.dailyPreviousMonthTxt = Utils.findRequiredViewAsType(source, R.id.cashflow_previous_month_txt, "field 'dailyPreviousMonthTxt'", android.widget.TextView.class);
    target.dailyNextMonthArea = Utils.findRequiredViewAsType(source, R.id.cashflow_next_month_area, "field 'dailyNextMonthArea'", android.widget.RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'loadingLayout'", android.widget.LinearLayout.class);
    // The local view is reused for each clickable view: look it up, remember it in its field, then
    // attach the handler.
    view = Utils.findRequiredView(source, R.id.cashflow_question_img, "method 'onClickQuestion'");
    view_cashflow_question_img = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target. The handler would
        // therefore still reach the fragment after unbind, which is why unbind removes every
        // listener.
        target.onClickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_monthly_tab, "method 'onClickedMonthlyTab'");
    view_cashflow_monthly_tab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMonthlyTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_daily_tab, "method 'onClickDailyTab'");
    view_cashflow_daily_tab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDailyTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_previous_month_area, "method 'onClickDailyPreviousMonth'");
    view_cashflow_previous_month_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDailyPreviousMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_next_month_area, "method 'onClickDailyNextMonth'");
    view_cashflow_next_month_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDailyNextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_once_button, "method 'onClickOnceButton'");
    view_cashflow_once_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_twice_button, "method 'onClickTwiceButton'");
    view_cashflow_twice_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwiceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_bonus_button, "method 'onClickBonusButton'");
    view_cashflow_bonus_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBonusButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_ribo_button, "method 'onClickRiboButton'");
    view_cashflow_ribo_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRiboButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_split_button, "method 'onClickSpliteButton'");
    view_cashflow_split_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpliteButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashflow_total_button, "method 'onClickTotalButton'");
    view_cashflow_total_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTotalButton();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fragment's fields can still be nulled through
    // it after this.target is cleared.
    CashFlowFragment target = this.target;
    // Guards against a second unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references lets the old view tree be collected while the fragment
    // itself lives on.
    target.dailyBaseLayout = null;
    target.dailyScrollView = null;
    target.daylyMainLayout = null;
    target.dailyTab = null;
    target.dailyTabTxt = null;
    target.monthlyBaseLayout = null;
    target.monthlyMainLayout = null;
    target.monthlyScrollView = null;
    target.monthlyTab = null;
    target.monthlyTabTxt = null;
    target.noDataLayout = null;
    target.questionButton = null;
    target.titleTxt = null;
    target.totalButton = null;
    target.onceButton = null;
    target.twiceButton = null;
    target.bonusButton = null;
    target.riboButton = null;
    target.splitButton = null;
    target.dailyPreviousMonthArea = null;
    target.dailyNextMonthTxt = null;
    target.dailyPreviousMonthTxt = null;
    target.dailyNextMonthArea = null;
    target.loadingLayout = null;

    // Each listener is removed before the saved view is dropped; otherwise the views would keep
    // handlers that call the fragment.
    view_cashflow_question_img.setOnClickListener(null);
    view_cashflow_question_img = null;
    view_cashflow_monthly_tab.setOnClickListener(null);
    view_cashflow_monthly_tab = null;
    view_cashflow_daily_tab.setOnClickListener(null);
    view_cashflow_daily_tab = null;
    view_cashflow_previous_month_area.setOnClickListener(null);
    view_cashflow_previous_month_area = null;
    view_cashflow_next_month_area.setOnClickListener(null);
    view_cashflow_next_month_area = null;
    view_cashflow_once_button.setOnClickListener(null);
    view_cashflow_once_button = null;
    view_cashflow_twice_button.setOnClickListener(null);
    view_cashflow_twice_button = null;
    view_cashflow_bonus_button.setOnClickListener(null);
    view_cashflow_bonus_button = null;
    view_cashflow_ribo_button.setOnClickListener(null);
    view_cashflow_ribo_button = null;
    view_cashflow_split_button.setOnClickListener(null);
    view_cashflow_split_button = null;
    view_cashflow_total_button.setOnClickListener(null);
    view_cashflow_total_button = null;
  }
}
