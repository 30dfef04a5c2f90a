/*
 * Binds the details list fragment's list view and loading layout from the inflated view when
 * constructed. Unbind clears both fields, so the fragment holds no views once its view is gone.
 * Each lookup throws if the id is missing or the view has another type.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class DetailsListFragment_ViewBinding implements Unbinder {
  private DetailsListFragment target;

  public DetailsListFragment_ViewBinding(final DetailsListFragment target, View source) {
    this.target = target;

    target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.details_list_list, "field 'mDetailListView'", android.widget.ListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailsListFragment target = this.target;
    // A second unbind throws here, because the first call nulls the target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailListView = null;
    target.mLoadingLayout = null;
  }
}
