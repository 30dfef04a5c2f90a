/*
 * Binds SmartCodePassCodeLockReleaseActivity to its layout with Butter Knife. The constructor
 * fills the six dot fields and the error message field, and wires thirteen clickable views to the
 * activity's handlers through debouncing listeners. All ten digit keys call
 * onClickLockReleaseKeyboard with the tapped view, which the activity maps to a digit by its id;
 * reset, delete and cancel each call their own handler. The binding keeps its own reference to
 * each clickable view so unbind can detach every listener and null the activity's fields. unbind
 * works once and throws on a second call.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodePassCodeLockReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled in. unbind nulls it, and that null marks the binding as already
   * cleared.
   */
  private SmartCodePassCodeLockReleaseActivity target;

  /**
   * The clickable views are held only here, not on the activity, so unbind has a handle for
   * removing their listeners.
   */
  private View keyboardZeroView;

  private View keyboardOneView;

  private View keyboardTwoView;

  private View keyboardThreeView;

  private View keyboardFourView;

  private View keyboardFiveView;

  private View keyboardSixView;

  private View keyboardSevenView;

  private View keyboardEightView;

  private View keyboardNineView;

  private View resetView;

  private View deleteView;

  private View cancelView;

  public SmartCodePassCodeLockReleaseActivity_ViewBinding(
      final SmartCodePassCodeLockReleaseActivity target, View source) {
    // The base binding runs first and binds BaseActivity's own views before the subclass's.
    super(target, source);

    this.target = target;

    View view;
    // Dot fields are assigned one by one. The activity builds its dotViews list from them only
    // after this constructor has returned.
    target.mLockReleaseDot1 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_1, "field 'mLockReleaseDot1'", ImageView.class);
    target.mLockReleaseDot2 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_2, "field 'mLockReleaseDot2'", ImageView.class);
    target.mLockReleaseDot3 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_3, "field 'mLockReleaseDot3'", ImageView.class);
    target.mLockReleaseDot4 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_4, "field 'mLockReleaseDot4'", ImageView.class);
    target.mLockReleaseDot5 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_5, "field 'mLockReleaseDot5'", ImageView.class);
    target.mLockReleaseDot6 = Utils.findRequiredViewAsType(source, R.id.lock_release_dot_6, "field 'mLockReleaseDot6'", ImageView.class);
    // A missing id or a view that is not a TextView throws here, naming the quoted field, instead
    // of leaving the field null.
    target.mLockReleaseErrorMessage = Utils.findRequiredViewAsType(source, R.id.lock_release_error_message, "field 'mLockReleaseErrorMessage'", TextView.class);
    // Each digit key passes on the view it received, so the activity can find that view's id in
    // keyIds.
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_zero, "method 'onClickLockReleaseKeyboard'");
    keyboardZeroView = view;
    // The debouncing listener suppresses a rapid repeat tap, so a double tap does not enter the
    // same digit twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_one, "method 'onClickLockReleaseKeyboard'");
    keyboardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_two, "method 'onClickLockReleaseKeyboard'");
    keyboardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_three, "method 'onClickLockReleaseKeyboard'");
    keyboardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_four, "method 'onClickLockReleaseKeyboard'");
    keyboardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_five, "method 'onClickLockReleaseKeyboard'");
    keyboardFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_six, "method 'onClickLockReleaseKeyboard'");
    keyboardSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_seven, "method 'onClickLockReleaseKeyboard'");
    keyboardSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_eight, "method 'onClickLockReleaseKeyboard'");
    keyboardEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_nine, "method 'onClickLockReleaseKeyboard'");
    keyboardNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseKeyboard(v);
      }
    });
    // Reset and delete receive the tapped view, which their handlers do not read; cancel's handler
    // takes no argument.
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_reset, "method 'onClickLockReleaseReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseReset(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_keyboard_delete, "method 'onClickLockReleaseDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_release_cancel, "method 'onClickLockReleaseCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLockReleaseCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SmartCodePassCodeLockReleaseActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the bound views after unbinding.
    target.mLockReleaseDot1 = null;
    target.mLockReleaseDot2 = null;
    target.mLockReleaseDot3 = null;
    target.mLockReleaseDot4 = null;
    target.mLockReleaseDot5 = null;
    target.mLockReleaseDot6 = null;
    target.mLockReleaseErrorMessage = null;

    // Each anonymous listener captures the final target. It is removed before its reference is
    // dropped, so no view keeps a path back to the activity.
    keyboardZeroView.setOnClickListener(null);
    keyboardZeroView = null;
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
    resetView.setOnClickListener(null);
    resetView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
