/*
 * Connects the PIN setting screen's layout to SmartCodePINSettingActivity. The constructor looks
 * up each required view by id. It writes the header buttons, the message and six dot images into
 * the activity's fields, and attaches click listeners that forward to the activity's handlers.
 * Every view that gets a listener is also kept in a field of this binding so unbind can detach it
 * later. unbind may run once after the constructor; it clears the activity's fields and listeners,
 * then runs the parent's unbind.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

/**
 * Extends the base binding so the views that BaseActivity_ViewBinding handles are bound by
 * super(...) and released by super.unbind().
 */
public class SmartCodePINSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private SmartCodePINSettingActivity activity;

  /**
   * Views that have listeners are kept only so unbind can remove those listeners; views bound
   * without a click handler are not stored here.
   */
  private View closeButton;
  private View offAddAuthButton;
  /**
   * The ten digit keys share one handler but are stored separately, because each has its own
   * listener instance to remove.
   */
  private View zeroKey;
  private View oneKey;
  private View twoKey;
  private View threeKey;
  private View fourKey;
  private View fiveKey;
  private View sixKey;
  private View sevenKey;
  private View eightKey;
  private View nineKey;
  private View backKey;

  public SmartCodePINSettingActivity_ViewBinding(SmartCodePINSettingActivity target, View source) {
    // The parent binds its own views first, before this class looks up the PIN screen views in the
    // same source.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView throws an exception that quotes the description text if the id is missing
    // from source, so a layout without this id fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.pin_setting_cancel, "field 'mHeaderCloseText' and method 'onClickCloseArea'");
    // castView checks that the found view is a TextView; the same view object is then stored both
    // in the activity field and in closeButton.
    target.mHeaderCloseText = Utils.castView(view, R.id.pin_setting_cancel, "field 'mHeaderCloseText'", TextView.class);
    closeButton = view;
    // The debouncing listener drops a repeat click that arrives before the first one's re-enable
    // runs, so a fast double tap calls onClickCloseArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.off_add_auth_button, "field 'mOffAddAuthButton' and method 'onClickOffAddAuthButton'");
    target.mOffAddAuthButton = Utils.castView(view, R.id.off_add_auth_button, "field 'mOffAddAuthButton'", TextView.class);
    offAddAuthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOffAddAuthButton();
      }
    });
    // The message and the six dots have no click handler, so findRequiredViewAsType finds and
    // casts them in one step and nothing is kept for unbind.
    target.mPinSettingMessage = Utils.findRequiredViewAsType(source, R.id.pin_setting_message, "field 'mPinSettingMessage'", TextView.class);
    target.mPinSettingDot1 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_1, "field 'mPinSettingDot1'", ImageView.class);
    target.mPinSettingDot2 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_2, "field 'mPinSettingDot2'", ImageView.class);
    target.mPinSettingDot3 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_3, "field 'mPinSettingDot3'", ImageView.class);
    target.mPinSettingDot4 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_4, "field 'mPinSettingDot4'", ImageView.class);
    target.mPinSettingDot5 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_5, "field 'mPinSettingDot5'", ImageView.class);
    target.mPinSettingDot6 = Utils.findRequiredViewAsType(source, R.id.pin_setting_dot_6, "field 'mPinSettingDot6'", ImageView.class);
    // Each digit key passes the clicked view itself, which lets onClickKeyboardNumber tell the
    // digits apart by view id.
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_zero, "method 'onClickKeyboardNumber'");
    zeroKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_one, "method 'onClickKeyboardNumber'");
    oneKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_two, "method 'onClickKeyboardNumber'");
    twoKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_three, "method 'onClickKeyboardNumber'");
    threeKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_four, "method 'onClickKeyboardNumber'");
    fourKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_five, "method 'onClickKeyboardNumber'");
    fiveKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_six, "method 'onClickKeyboardNumber'");
    sixKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_seven, "method 'onClickKeyboardNumber'");
    sevenKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_eight, "method 'onClickKeyboardNumber'");
    eightKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_nine, "method 'onClickKeyboardNumber'");
    nineKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardNumber(v);
      }
    });
    // The back key calls a handler with no view argument, since this one key maps to one action.
    view = Utils.findRequiredView(source, R.id.passcode_keyboard_back, "method 'onClickKeyboardBack'");
    backKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboardBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the activity into a local before nulling the field lets the rest of unbind use it,
    // while a second call sees null.
    SmartCodePINSettingActivity target = this.activity;
    // A second call to unbind throws here instead of dereferencing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After unbind the activity no longer refers to these views, and reading its fields yields
    // null.
    target.mHeaderCloseText = null;
    target.mOffAddAuthButton = null;
    target.mPinSettingMessage = null;
    target.mPinSettingDot1 = null;
    target.mPinSettingDot2 = null;
    target.mPinSettingDot3 = null;
    target.mPinSettingDot4 = null;
    target.mPinSettingDot5 = null;
    target.mPinSettingDot6 = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which hold the target, no longer keep it reachable from the views.
    this.closeButton.setOnClickListener(null);
    this.closeButton = null;
    this.offAddAuthButton.setOnClickListener(null);
    this.offAddAuthButton = null;
    this.zeroKey.setOnClickListener(null);
    this.zeroKey = null;
    this.oneKey.setOnClickListener(null);
    this.oneKey = null;
    this.twoKey.setOnClickListener(null);
    this.twoKey = null;
    this.threeKey.setOnClickListener(null);
    this.threeKey = null;
    this.fourKey.setOnClickListener(null);
    this.fourKey = null;
    this.fiveKey.setOnClickListener(null);
    this.fiveKey = null;
    this.sixKey.setOnClickListener(null);
    this.sixKey = null;
    this.sevenKey.setOnClickListener(null);
    this.sevenKey = null;
    this.eightKey.setOnClickListener(null);
    this.eightKey = null;
    this.nineKey.setOnClickListener(null);
    this.nineKey = null;
    this.backKey.setOnClickListener(null);
    this.backKey = null;

    // The parent clears its own bindings last, the reverse of the constructor calling super first.
    super.unbind();
  }
}
