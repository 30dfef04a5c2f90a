/*
 * Wires each row of the other-menu layout to a click method of the fragment. The constructor finds
 * every row by id, keeps it in a field and attaches a debounced listener that forwards the tap.
 * Unbind detaches all those listeners and drops the fields. The constructor must find every row,
 * or it fails before later rows get a listener. Unbind is meant to run once, when the fragment's
 * view is torn down.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose methods the rows call. It is null once unbind has run, and that null is how
   * a second unbind is caught.
   */
  private OtherFragment target;

  /**
   * One field per bound row, named after the row's resource id rather than the method it calls.
   * Each is kept only so unbind can reach the same view again to remove its listener.
   */
  private View view_other_customer_support_layout;
  private View view_other_search_request_layout;
  private View view_other_jcb_plaza_layout;
  private View view_other_card_lounge_layout;
  private View view_other_travel_service_layout;
  private View view_other_ticket_jcb_layout;
  private View view_other_app_list_layout;
  private View view_other_jcb_mobile_layout;
  private View view_other_important_announcement_layout;
  private View view_other_notification_list_layout;
  private View view_other_class_members_selection_layout;
  private View view_other_add_card_upgrade_layout;
  private View view_other_request_caching_layout;
  private View view_other_change_cardinfo_layout;
  private View view_other_setting_change_payment_layout;
  private View view_other_change_carddesign_layout;
  private View view_other_change_ana_mile_layout;
  private View view_other_menu_list_layout;
  private View view_other_feedback_layout;
  private View view_other_app_setting_layout;
  private View view_other_back_login_layout;

  /**
   * Rows are bound one by one in a fixed order. If an id is missing from the inflated view,
   * findRequiredView throws and the rows already bound keep their listeners. The caller never
   * receives this binding, so nothing can unbind those rows.
   */
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // One local holds each lookup in turn, and it is copied into the row's field before the next
    // lookup replaces it.
    View view;
    // The quoted text goes into the exception message when the id is not found, naming the click
    // method that needed the view so the missing row can be traced.
    view = Utils.findRequiredView(source, R.id.other_customer_support_layout, "method 'onClickCustomerSupport'");
    view_other_customer_support_layout = view;
    // The anonymous listener captures target, so each row keeps a path to the fragment until
    // unbind sets its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is ignored, and each row calls its own method without
        // arguments.
        target.onClickCustomerSupport();
      }
    });
    // Each block below repeats the same three steps (look up, store, attach) and differs only in
    // the id and the method called.
    view = Utils.findRequiredView(source, R.id.other_search_request_layout, "method 'onClickSearchRequest'");
    view_other_search_request_layout = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread pass. A quick tap on this row right after a tap on any
    // other bound row is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_jcb_plaza_layout, "method 'onClickJcbPlaza'");
    view_other_jcb_plaza_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJcbPlaza();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_card_lounge_layout, "method 'onClickCardLounge'");
    view_other_card_lounge_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardLounge();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_travel_service_layout, "method 'onClickTravelService'");
    view_other_travel_service_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTravelService();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_ticket_jcb_layout, "method 'onClickTicketJcb'");
    view_other_ticket_jcb_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTicketJcb();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_app_list_layout, "method 'onClickAppList'");
    view_other_app_list_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppList();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_jcb_mobile_layout, "method 'onClickJcbMobile'");
    view_other_jcb_mobile_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJcbMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_important_announcement_layout, "method 'onClickImportantAnnouncement'");
    view_other_important_announcement_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImportantAnnouncement();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_notification_list_layout, "method 'onClickNotificationList'");
    view_other_notification_list_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationList();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_class_members_selection_layout, "method 'onClickClassMembersSelection'");
    view_other_class_members_selection_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClassMembersSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_add_card_upgrade_layout, "method 'onClickAddCardUpgrade'");
    view_other_add_card_upgrade_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCardUpgrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_request_caching_layout, "method 'onClickRequestCaching'");
    view_other_request_caching_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRequestCaching();
      }
    });
    // Here the id's wording and the method name differ. When tracing this row, search by the id in
    // the layout and by the method in the fragment.
    view = Utils.findRequiredView(source, R.id.other_change_cardinfo_layout, "method 'onClickSettingAndChangeCardInfo'");
    view_other_change_cardinfo_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingAndChangeCardInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_setting_change_payment_layout, "method 'onClickSettingAndChangePayment'");
    view_other_setting_change_payment_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingAndChangePayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_change_carddesign_layout, "method 'onClickChangeCardDesign'");
    view_other_change_carddesign_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCardDesign();
      }
    });
    // As with the card info row, the method name does not follow the id's wording.
    view = Utils.findRequiredView(source, R.id.other_change_ana_mile_layout, "method 'onClickAnaMile'");
    view_other_change_ana_mile_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnaMile();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_menu_list_layout, "method 'onClickMenuList'");
    view_other_menu_list_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuList();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_feedback_layout, "method 'onClickFeedback'");
    view_other_feedback_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_app_setting_layout, "method 'onClickAppSetting'");
    view_other_app_setting_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppSetting();
      }
    });
    // Last row bound. This order matches both the field declarations and the clearing order in
    // unbind, which keeps the three lists easy to compare.
    view = Utils.findRequiredView(source, R.id.other_back_login_layout, "method 'onClickBackLogin'");
    view_other_back_login_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackLogin();
      }
    });
  }

  /**
   * Reads target into a local and fails if it is already cleared. It then nulls the field first,
   * so a repeated call throws instead of touching the views a second time.
   */
  @Override
  public void unbind() {
    OtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is dropped. Otherwise the row would keep the
    // anonymous listener and, through it, the fragment.
    view_other_customer_support_layout.setOnClickListener(null);
    view_other_customer_support_layout = null;
    view_other_search_request_layout.setOnClickListener(null);
    view_other_search_request_layout = null;
    view_other_jcb_plaza_layout.setOnClickListener(null);
    view_other_jcb_plaza_layout = null;
    view_other_card_lounge_layout.setOnClickListener(null);
    view_other_card_lounge_layout = null;
    view_other_travel_service_layout.setOnClickListener(null);
    view_other_travel_service_layout = null;
    view_other_ticket_jcb_layout.setOnClickListener(null);
    view_other_ticket_jcb_layout = null;
    view_other_app_list_layout.setOnClickListener(null);
    view_other_app_list_layout = null;
    view_other_jcb_mobile_layout.setOnClickListener(null);
    view_other_jcb_mobile_layout = null;
    view_other_important_announcement_layout.setOnClickListener(null);
    view_other_important_announcement_layout = null;
    view_other_notification_list_layout.setOnClickListener(null);
    view_other_notification_list_layout = null;
    view_other_class_members_selection_layout.setOnClickListener(null);
    view_other_class_members_selection_layout = null;
    view_other_add_card_upgrade_layout.setOnClickListener(null);
    view_other_add_card_upgrade_layout = null;
    view_other_request_caching_layout.setOnClickListener(null);
    view_other_request_caching_layout = null;
    view_other_change_cardinfo_layout.setOnClickListener(null);
    view_other_change_cardinfo_layout = null;
    view_other_setting_change_payment_layout.setOnClickListener(null);
    view_other_setting_change_payment_layout = null;
    view_other_change_carddesign_layout.setOnClickListener(null);
    view_other_change_carddesign_layout = null;
    view_other_change_ana_mile_layout.setOnClickListener(null);
    view_other_change_ana_mile_layout = null;
    view_other_menu_list_layout.setOnClickListener(null);
    view_other_menu_list_layout = null;
    view_other_feedback_layout.setOnClickListener(null);
    view_other_feedback_layout = null;
    view_other_app_setting_layout.setOnClickListener(null);
    view_other_app_setting_layout = null;
    view_other_back_login_layout.setOnClickListener(null);
    // After the last row every field is null. This object cannot be bound again, and a new view
    // needs a new binding.
    view_other_back_login_layout = null;
  }
}
