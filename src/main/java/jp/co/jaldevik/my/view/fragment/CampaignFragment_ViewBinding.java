/*
 * Binds the campaign_empty_txt TextView from the source view into the target fragment's emptyTxt
 * field when constructed, and clears that field again on unbind.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class CampaignFragment_ViewBinding implements Unbinder {
  private CampaignFragment target;

  public CampaignFragment_ViewBinding(CampaignFragment target, View source) {
    this.target = target;

    // Throws at once if the view is missing or is not a TextView, so emptyTxt is never left unset
    // after construction.
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.campaign_empty_txt, "field 'emptyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CampaignFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTxt = null;
  }
}
