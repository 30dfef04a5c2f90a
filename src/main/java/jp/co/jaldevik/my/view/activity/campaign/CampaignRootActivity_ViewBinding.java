/*
 * Adds the campaign pager to the base root-activity binding. The pager is looked up after the base
 * constructor has bound its own views. unbind clears the pager and then hands over to the base
 * unbind; a second call throws before it reaches the base.
 */
package jp.co.jaldevik.my.view.activity.campaign;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseRootActivity_ViewBinding;

public class CampaignRootActivity_ViewBinding extends BaseRootActivity_ViewBinding {
  private CampaignRootActivity target;

  public CampaignRootActivity_ViewBinding(CampaignRootActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.campaign_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CampaignRootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
