/*
 * Connects a SmartCodePINSettingConfirmActivity instance to its inflated layout with Butter Knife.
 * The constructor looks up the header title, back area, cancel text and six dot images, and stores
 * them in the activity's fields. It also attaches debouncing click listeners that forward taps to
 * the activity's handlers. All ten digit keys route to onClickKeyboardNumber with the tapped view,
 * so the activity has to tell the digits apart by that view, while the back key routes to
 * onClickKeyboardBack. The binding keeps its own reference to each clickable view so that unbind
 * can detach the listeners and null the activity's fields; after that, the instance cannot be
 * reused.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodePINSettingConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private SmartCodePINSettingConfirmActivity target;

  /**
   * Each View field below is kept so unbind can remove that view's listener. The back area and
   * cancel views are also stored on the activity under their own field names.
   */
  private View backAreaView;

  private View cancelView;

  private View keyboardOneView;

  private View keyboardTwoView;

  private View keyboardThreeView;

  private View keyboardFourView;

  private View keyboardFiveView;

  private View keyboardSixView;

  private View keyboardSevenView;

  private View keyboardEightView;

  private View keyboardNineView;

  private View keyboardZeroView;

  private View keyboardBackView;

  public SmartCodePINSettingConfirmActivity_ViewBinding(
      final SmartCodePINSettingConfirmActivity target, View source) {
    // The base binding runs first and binds whatever BaseActivity declares, before this class
    // touches the subclass's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from the quoted string, when the id is
    // absent from source or the view is not a TextView. A layout change therefore fails at bind
    // time instead of leaving a null field.
    target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.pin_setting_header_confirm_title, "field 'mHeaderTitleTxt'", TextView.class);
    // The back area is both a field and a click target. It is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.pin_setting_header_confirm_back_area, "field 'mHeaderScreenBackArea' and method 'onClickScreenBack'");
    target.mHeaderScreenBackArea = Utils.castView(view, R.id.pin_setting_header_confirm_back_area, "field 'mHeaderScreenBackArea'", RelativeLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener suppresses a rapid repeat tap before doClick runs, so a quick
    // double tap does not call onClickScreenBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_setting_confirm_cancel, "field 'mHeaderCloseLayout' and method 'onClickCancel'");
    target.mHeaderCloseLayout = Utils.castView(view, R.id.pin_setting_confirm_cancel, "field 'mHeaderCloseLayout'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    // The six dot images get no listener, so unbind only nulls them. They are bound in order 1 to
    // 6.
    target.mPinSettingConfirmDot1 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_1, "field 'mPinSettingConfirmDot1'", ImageView.class);
    target.mPinSettingConfirmDot2 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_2, "field 'mPinSettingConfirmDot2'", ImageView.class);
    target.mPinSettingConfirmDot3 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_3, "field 'mPinSettingConfirmDot3'", ImageView.class);
    target.mPinSettingConfirmDot4 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_4, "field 'mPinSettingConfirmDot4'", ImageView.class);
    target.mPinSettingConfirmDot5 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_5, "field 'mPinSettingConfirmDot5'", ImageView.class);
    target.mPinSettingConfirmDot6 = Utils.findRequiredViewAsType(source, R.id.pin_setting_confirm_dot_6, "field 'mPinSettingConfirmDot6'", ImageView.class);
    // The digit keys are not stored on the activity. The handler receives the tapped view v, so
    // one method serves all ten keys and must read the digit from v.
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_one, "method 'onClickKeyboardNumber'");
    keyboardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_two, "method 'onClickKeyboardNumber'");
    keyboardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_three, "method 'onClickKeyboardNumber'");
    keyboardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_four, "method 'onClickKeyboardNumber'");
    keyboardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_five, "method 'onClickKeyboardNumber'");
    keyboardFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_six, "method 'onClickKeyboardNumber'");
    keyboardSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_seven, "method 'onClickKeyboardNumber'");
    keyboardSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_eight, "method 'onClickKeyboardNumber'");
    keyboardEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_nine, "method 'onClickKeyboardNumber'");
    keyboardNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_zero, "method 'onClickKeyboardNumber'");
    keyboardZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    // Unlike the digit keys, the back key's handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_back, "method 'onClickKeyboardBack'");
    keyboardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardBack();
      }
    });
  }

  @Override
  public void unbind() {
    SmartCodePINSettingConfirmActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds the bound views after unbinding.
    target.mHeaderTitleTxt = null;
    target.mHeaderScreenBackArea = null;
    target.mHeaderCloseLayout = null;
    target.mPinSettingConfirmDot1 = null;
    target.mPinSettingConfirmDot2 = null;
    target.mPinSettingConfirmDot3 = null;
    target.mPinSettingConfirmDot4 = null;
    target.mPinSettingConfirmDot5 = null;
    target.mPinSettingConfirmDot6 = null;

    // Each anonymous listener captures the final target. Its reference is dropped only after it is
    // removed from the view, so the view no longer points back to the activity.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    keyboardOneView.setOnClickListener(null);
    keyboardOneView = null;
    keyboardTwoView.setOnClickListener(null);
    keyboardTwoView = null;
    keyboardThreeView.setOnClickListener(null);
    keyboardThreeView = null;
    keyboardFourView.setOnClickListener(null);
    keyboardFourView = null;
    keyboardFiveView.setOnClickListener(null);
    keyboardFiveView = null;
    keyboardSixView.setOnClickListener(null);
    keyboardSixView = null;
    keyboardSevenView.setOnClickListener(null);
    keyboardSevenView = null;
    keyboardEightView.setOnClickListener(null);
    keyboardEightView = null;
    keyboardNineView.setOnClickListener(null);
    keyboardNineView = null;
    keyboardZeroView.setOnClickListener(null);
    keyboardZeroView = null;
    keyboardBackView.setOnClickListener(null);
    keyboardBackView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
