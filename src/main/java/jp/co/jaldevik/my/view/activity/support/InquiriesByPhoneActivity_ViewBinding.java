/*
 * Connects InquiriesByPhoneActivity's layout to its click handlers. The constructor lets the base
 * binding run first, then looks up each required view in source, keeps it in a field and attaches
 * a debouncing listener that calls the matching method on target. The two header areas call
 * no-argument back and close handlers. The long run of phone rows all call
 * onClickIndividualGeneralInfo1 with the tapped view, and the last button calls
 * onClickOtherInquiry. unbind detaches every listener, drops the views and target, and then lets
 * the base binding release its own; a second unbind throws.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class InquiriesByPhoneActivity_ViewBinding extends jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private InquiriesByPhoneActivity target;

  /**
   * Each bound view is kept only so unbind can remove its listener and drop the reference. Nothing
   * else reads these fields.
   */
  private View view_header_screen_back_area;
  private View view_header_common_close_area;
  private View view_inquiry_by_phone_tokyo_info;
  private View view_inquiry_by_phone_osaka_info;
  private View view_inquiry_by_phone_fukuoka_info;
  private View view_inquiry_by_phone_sapporo_info;
  private View view_inquiry_by_phone_mazdacard_desk_layout;
  private View view_inquiry_by_phone_jpbank_jcbcard_desk_layout;
  private View view_inquiry_by_phone_jpbankgold_information_dial_layout;
  private View view_inquiry_by_phone_gold_information_dial_layout;
  private View view_inquiry_by_phone_gold_information_dial_81_layout;
  private View view_inquiry_by_phone_hondacard_desk_layout;
  private View view_inquiry_by_phone_persona_info_tokyo_layout;
  private View view_inquiry_by_phone_persona_info_osaka_layout;
  private View view_inquiry_by_phone_disney_phone_layout;
  private View view_inquiry_by_phone_nexus_desk_layout;
  private View view_inquiry_by_phone_premiere_information_dial_layout;
  private View view_inquiry_by_phone_premiere_information_dial_81_layout;
  private View view_inquiry_by_phone_premiere_reservation_dial_layout;
  private View view_inquiry_by_phone_platinum_desk_layout;
  private View view_inquiry_by_phone_platinum_desk_81_layout;
  private View view_inquiry_by_phone_platinum_concierge_layout;
  private View view_inquiry_by_phone_platinum_concierge_81_layout;
  private View view_inquiry_by_phone_debit_platinum_desk_layout;
  private View view_inquiry_by_phone_debit_platinum_desk_81_layout;
  private View view_inquiry_by_phone_debit_platinum_concierge_layout;
  private View view_inquiry_by_phone_debit_platinum_concierge_81_layout;
  private View view_inquiry_by_phone_theclass_member_layout;
  private View view_inquiry_by_phone_theclass_concierge_layout;
  private View view_inquiry_by_phone_theclass_member_81_layout;
  private View view_inquiry_by_phone_theclass_concierge_81_layout;
  private View view_inquiry_by_phone_debit_desk_layout;
  private View view_inquiry_by_phone_debit_gold_desk_layout;
  private View view_inquiry_by_phone_corporation_phone_layout;
  private View view_inquiry_by_phone_corporation_mobile_layout;
  private View view_inquiry_by_phone_corporation_platinum_desk_layout;
  private View view_inquiry_by_phone_corporation_platinum_concierge_desk_layout;
  private View view_inquiry_by_phone_corporation_platinum_concierge_desk_81_layout;
  private View view_inquiry_by_phone_corporate_desk_layout;
  private View view_inquiry_by_phone_loan_desk_layout;
  private View view_inquiry_by_phone_debit_corp_desk_layout;
  private View view_inquiry_by_phone_other_inquiry_button;

  /**
   * Every lookup uses findRequiredView. A layout missing any of these ids fails during
   * construction with an exception whose message includes the quoted handler description.
   */
  public InquiriesByPhoneActivity_ViewBinding(final InquiriesByPhoneActivity target, View source) {
    // The base binding is built before this class's views; unbind releases it last, in the reverse
    // order.
    super(target, source);

    this.target = target;

    // One local is reused for every lookup; the field assignment right after each lookup is what
    // keeps that view.
    View view;
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    view_header_screen_back_area = view;
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a
    // later main-thread pass. The disabled state is shared by all such listeners, so a double tap,
    // or a tap on two rows at once, reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The header back area calls the activity's back handler, which takes no view.
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_common_close_area, "method 'onClickCloseArea'");
    view_header_common_close_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The header close area likewise calls a no-argument handler, separate from back.
        target.onClickCloseArea();
      }
    });
    // First phone row. This row and every row down to the debit corp desk call
    // onClickIndividualGeneralInfo1, so that single handler must tell rows apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_tokyo_info, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_tokyo_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, is what lets the shared handler know which row was tapped.
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Same wiring as the row above; only the bound id and the field that keeps it differ.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_osaka_info, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_osaka_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_fukuoka_info, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_fukuoka_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_sapporo_info, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_sapporo_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // From here the rows are desk and dial entries, wired exactly like the four location rows
    // above.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_mazdacard_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_mazdacard_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_jpbank_jcbcard_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_jpbank_jcbcard_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_jpbankgold_information_dial_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_jpbankgold_information_dial_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_gold_information_dial_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_gold_information_dial_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Rows ending in _81 are bound separately from their plain counterparts but reach the same
    // handler. Any difference in behaviour between them must come from the handler's check of the
    // view.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_gold_information_dial_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_gold_information_dial_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_hondacard_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_hondacard_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_persona_info_tokyo_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_persona_info_tokyo_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_persona_info_osaka_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_persona_info_osaka_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Still the shared handler. Adding a row means a new field, a lookup here and a matching
    // release in unbind.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_disney_phone_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_disney_phone_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_nexus_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_nexus_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // The next three rows form one group in the layout ids, including an _81 variant, and all go
    // to the shared handler.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_premiere_information_dial_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_premiere_information_dial_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_premiere_information_dial_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_premiere_information_dial_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_premiere_reservation_dial_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_premiere_reservation_dial_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Four platinum rows follow, two plain and two _81, each with its own field.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_platinum_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_platinum_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_platinum_desk_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_platinum_desk_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_platinum_concierge_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_platinum_concierge_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_platinum_concierge_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_platinum_concierge_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // The debit platinum rows mirror the platinum rows above, again as plain and _81 pairs.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_platinum_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_platinum_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_platinum_desk_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_platinum_desk_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_platinum_concierge_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_platinum_concierge_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_platinum_concierge_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_platinum_concierge_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Four more rows, in plain and _81 pairs, all going to the shared handler.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_theclass_member_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_theclass_member_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_theclass_concierge_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_theclass_concierge_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_theclass_member_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_theclass_member_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_theclass_concierge_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_theclass_concierge_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // The debit desk rows are bound one by one, like every other row; nothing here is grouped by
    // type.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_gold_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_gold_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Corporation rows start here and keep the same handler and the same single-argument call.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporation_phone_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporation_phone_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporation_mobile_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporation_mobile_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporation_platinum_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporation_platinum_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporation_platinum_concierge_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporation_platinum_concierge_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // The only _81 variant in the corporation group.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporation_platinum_concierge_desk_81_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporation_platinum_concierge_desk_81_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_corporate_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_corporate_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_loan_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_loan_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // Last row that reaches onClickIndividualGeneralInfo1.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_debit_corp_desk_layout, "method 'onClickIndividualGeneralInfo1'");
    view_inquiry_by_phone_debit_corp_desk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividualGeneralInfo1(p0);
      }
    });
    // The other-inquiry button alone calls onClickOtherInquiry, which takes no view.
    view = Utils.findRequiredView(source, R.id.inquiry_by_phone_other_inquiry_button, "method 'onClickOtherInquiry'");
    view_inquiry_by_phone_other_inquiry_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherInquiry();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read once into a local so that the null test and the clearing act on the same
    // value.
    InquiriesByPhoneActivity target = this.target;
    // A second call fails loudly here, since every field below is already null by that point and
    // would otherwise throw a less clear exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding counts as released even if a later line throws; a
    // retry would then stop at the check above.
    this.target = null;

    // Both steps are needed for each view. The listener captures target, so it must be removed
    // from the view, and the field must be set to null so this binding stops holding the view.
    view_header_screen_back_area.setOnClickListener(null);
    view_header_screen_back_area = null;
    view_header_common_close_area.setOnClickListener(null);
    view_header_common_close_area = null;
    // The phone rows are released in the same order the constructor bound them.
    view_inquiry_by_phone_tokyo_info.setOnClickListener(null);
    view_inquiry_by_phone_tokyo_info = null;
    view_inquiry_by_phone_osaka_info.setOnClickListener(null);
    view_inquiry_by_phone_osaka_info = null;
    view_inquiry_by_phone_fukuoka_info.setOnClickListener(null);
    view_inquiry_by_phone_fukuoka_info = null;
    view_inquiry_by_phone_sapporo_info.setOnClickListener(null);
    view_inquiry_by_phone_sapporo_info = null;
    view_inquiry_by_phone_mazdacard_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_mazdacard_desk_layout = null;
    view_inquiry_by_phone_jpbank_jcbcard_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_jpbank_jcbcard_desk_layout = null;
    view_inquiry_by_phone_jpbankgold_information_dial_layout.setOnClickListener(null);
    view_inquiry_by_phone_jpbankgold_information_dial_layout = null;
    view_inquiry_by_phone_gold_information_dial_layout.setOnClickListener(null);
    view_inquiry_by_phone_gold_information_dial_layout = null;
    view_inquiry_by_phone_gold_information_dial_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_gold_information_dial_81_layout = null;
    view_inquiry_by_phone_hondacard_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_hondacard_desk_layout = null;
    view_inquiry_by_phone_persona_info_tokyo_layout.setOnClickListener(null);
    view_inquiry_by_phone_persona_info_tokyo_layout = null;
    view_inquiry_by_phone_persona_info_osaka_layout.setOnClickListener(null);
    view_inquiry_by_phone_persona_info_osaka_layout = null;
    view_inquiry_by_phone_disney_phone_layout.setOnClickListener(null);
    view_inquiry_by_phone_disney_phone_layout = null;
    view_inquiry_by_phone_nexus_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_nexus_desk_layout = null;
    view_inquiry_by_phone_premiere_information_dial_layout.setOnClickListener(null);
    view_inquiry_by_phone_premiere_information_dial_layout = null;
    view_inquiry_by_phone_premiere_information_dial_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_premiere_information_dial_81_layout = null;
    // Every field assigned in the constructor must have a matching pair of lines here, or its
    // listener keeps the activity reachable through the view.
    view_inquiry_by_phone_premiere_reservation_dial_layout.setOnClickListener(null);
    view_inquiry_by_phone_premiere_reservation_dial_layout = null;
    view_inquiry_by_phone_platinum_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_platinum_desk_layout = null;
    view_inquiry_by_phone_platinum_desk_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_platinum_desk_81_layout = null;
    view_inquiry_by_phone_platinum_concierge_layout.setOnClickListener(null);
    view_inquiry_by_phone_platinum_concierge_layout = null;
    view_inquiry_by_phone_platinum_concierge_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_platinum_concierge_81_layout = null;
    view_inquiry_by_phone_debit_platinum_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_platinum_desk_layout = null;
    view_inquiry_by_phone_debit_platinum_desk_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_platinum_desk_81_layout = null;
    view_inquiry_by_phone_debit_platinum_concierge_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_platinum_concierge_layout = null;
    view_inquiry_by_phone_debit_platinum_concierge_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_platinum_concierge_81_layout = null;
    view_inquiry_by_phone_theclass_member_layout.setOnClickListener(null);
    view_inquiry_by_phone_theclass_member_layout = null;
    view_inquiry_by_phone_theclass_concierge_layout.setOnClickListener(null);
    view_inquiry_by_phone_theclass_concierge_layout = null;
    view_inquiry_by_phone_theclass_member_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_theclass_member_81_layout = null;
    view_inquiry_by_phone_theclass_concierge_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_theclass_concierge_81_layout = null;
    view_inquiry_by_phone_debit_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_desk_layout = null;
    view_inquiry_by_phone_debit_gold_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_gold_desk_layout = null;
    view_inquiry_by_phone_corporation_phone_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporation_phone_layout = null;
    view_inquiry_by_phone_corporation_mobile_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporation_mobile_layout = null;
    view_inquiry_by_phone_corporation_platinum_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporation_platinum_desk_layout = null;
    view_inquiry_by_phone_corporation_platinum_concierge_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporation_platinum_concierge_desk_layout = null;
    view_inquiry_by_phone_corporation_platinum_concierge_desk_81_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporation_platinum_concierge_desk_81_layout = null;
    view_inquiry_by_phone_corporate_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_corporate_desk_layout = null;
    view_inquiry_by_phone_loan_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_loan_desk_layout = null;
    view_inquiry_by_phone_debit_corp_desk_layout.setOnClickListener(null);
    view_inquiry_by_phone_debit_corp_desk_layout = null;
    // The other-inquiry button is released last among this class's views, matching its place in
    // the constructor.
    view_inquiry_by_phone_other_inquiry_button.setOnClickListener(null);
    view_inquiry_by_phone_other_inquiry_button = null;

    // The base binding is released after this class's views, the reverse of the constructor.
    super.unbind();
  }
}
