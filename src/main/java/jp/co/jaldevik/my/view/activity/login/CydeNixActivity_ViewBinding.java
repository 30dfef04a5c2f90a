/*
 * Connects CydeNixActivity to its layout. The constructor fills mPasscodeText from passcode_txt
 * and attaches a DebouncingOnClickListener to the header back area, each of the ten digit keys and
 * the keyboard back key. Those clicks are forwarded to onClickScreenBack, onClickKeyboardNumber or
 * onClickKeyboardBack. Every clicked view is also kept in its own field so unbind can later detach
 * its listener. The superclass constructor runs first and the superclass unbind runs last, so the
 * base bindings wrap this class's own.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class CydeNixActivity_ViewBinding extends BaseCydeNixActivity_ViewBinding {
  /**
   * The activity that receives the bound views and clicks; unbind sets it to null, which also
   * marks the binding as already released.
   */
  private CydeNixActivity target;

  /**
   * This and the view fields below are kept only so unbind can clear their click listeners.
   */
  private View screenBackView;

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

  public CydeNixActivity_ViewBinding(final CydeNixActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if passcode_txt is missing or is not a TextView, so a layout
    // change that drops it shows up here at bind time rather than later in the activity.
    target.mPasscodeText = Utils.findRequiredViewAsType(source, R.id.passcode_txt, "field 'mPasscodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    screenBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until it re-enables
    // itself on a later posted frame, so two very fast taps on the back area do not call
    // onClickScreenBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    // All ten digit keys route to the same onClickKeyboardNumber and pass the clicked view, so the
    // activity can switch on its id.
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
    // The keyboard back key only shortens the typed input through onClickKeyboardBack, unlike the
    // header back area, which finishes the activity.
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
    CydeNixActivity target = this.target;
    // target is cleared on the next line, so any repeat call to unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the bound text view.
    target.mPasscodeText = null;

    // Removing each listener breaks the link from view to listener to target, so the views no
    // longer hold the activity after unbind.
    screenBackView.setOnClickListener(null);
    screenBackView = null;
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

    // The base class bindings are released after this class's own, the reverse of the constructor
    // order.
    super.unbind();
  }
}
