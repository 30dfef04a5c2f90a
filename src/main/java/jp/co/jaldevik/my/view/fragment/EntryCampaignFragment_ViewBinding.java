/*
 * Binds the fragment's empty-area view by id when the view is created, and clears that field again
 * on unbind.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class EntryCampaignFragment_ViewBinding implements Unbinder {
  private EntryCampaignFragment target;

  public EntryCampaignFragment_ViewBinding(EntryCampaignFragment target, View source) {
    this.target = target;

    // Throws if the view has no such id or it is not a LinearLayout.
    target.entryCampaignEmptyArea = Utils.findRequiredViewAsType(source, R.id.entry_campaign_empty_area, "field 'entryCampaignEmptyArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EntryCampaignFragment target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryCampaignEmptyArea = null;
  }
}
