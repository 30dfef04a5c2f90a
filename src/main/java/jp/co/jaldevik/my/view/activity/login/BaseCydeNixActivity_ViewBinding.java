/*
 * Connects BaseCydeNixActivity's header close area to onClickCloseArea, and unbind detaches it
 * again.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class BaseCydeNixActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseCydeNixActivity target;

  private View viewCloseArea;

  public BaseCydeNixActivity_ViewBinding(final BaseCydeNixActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at binding time if the layout lacks this id; the text names the handler.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    viewCloseArea = view;
    // Debouncing keeps rapid repeated taps from stacking up more than one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCloseArea.setOnClickListener(null);
    viewCloseArea = null;

    super.unbind();
  }
}
