/*
 * Connects a BaseActivity to its layout: if the header back area exists, its debounced click calls
 * onClickScreenBackArea. unbind removes that listener and drops the target, and a second unbind
 * throws IllegalStateException.
 */
package jp.co.jaldevik.my.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import jp.co.jaldevik.my.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View headerScreenBackAreaView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.header_screen_back_area);
    // The back area is optional, so when it is absent no listener is set and unbind has nothing to
    // clear.
    if (view != null) {
      headerScreenBackAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickScreenBackArea();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (headerScreenBackAreaView != null) {
      headerScreenBackAreaView.setOnClickListener(null);
      headerScreenBackAreaView = null;
    }
  }
}
