/*
 * Binds a BaseRootActivity's navigation bar. Each field is looked up as a required view, so a
 * missing or wrongly typed view throws while the binding is built. Each of the four tab areas gets
 * a debounced click listener that calls the matching onClickNavi method. unbind clears the fields
 * and listeners, and throws if called a second time.
 */
package jp.co.jaldevik.my.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class BaseRootActivity_ViewBinding implements Unbinder {
  private BaseRootActivity target;

  private View pointAreaView;

  private View topAreaView;

  private View campaignAreaView;

  private View othersAreaView;

  public BaseRootActivity_ViewBinding(final BaseRootActivity target, View source) {
    this.target = target;

    View view;
    target.naviTopImg = Utils.findRequiredViewAsType(source, R.id.mainnavigation_bar_top_img, "field 'naviTopImg'", ImageView.class);
    // The point area is both the naviPointLayout field and a click target, so a single lookup
    // serves both and is kept in pointAreaView for unbind.
    view = Utils.findRequiredView(source, R.id.mainnavigation_bar_point_area, "field 'naviPointLayout' and method 'onClickNaviPoint'");
    target.naviPointLayout = Utils.castView(view, R.id.mainnavigation_bar_point_area, "field 'naviPointLayout'", RelativeLayout.class);
    pointAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNaviPoint();
      }
    });
    target.naviPointImg = Utils.findRequiredViewAsType(source, R.id.mainnavigation_bar_point_img, "field 'naviPointImg'", ImageView.class);
    target.naviCampaignImg = Utils.findRequiredViewAsType(source, R.id.mainnavigation_bar_campaign_img, "field 'naviCampaignImg'", ImageView.class);
    target.naviOtherImg = Utils.findRequiredViewAsType(source, R.id.mainnavigation_bar_others_img, "field 'naviOtherImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mainnavigation_bar_top_area, "method 'onClickNaviTop'");
    topAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNaviTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.mainnavigation_bar_campaign_area, "method 'onClickNaviCampaign'");
    campaignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNaviCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.mainnavigation_bar_others_area, "method 'onClickNaviOthers'");
    othersAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNaviOthers();
      }
    });
  }

  @Override
  public void unbind() {
    BaseRootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind call hits the exception above.
    this.target = null;

    target.naviTopImg = null;
    target.naviPointLayout = null;
    target.naviPointImg = null;
    target.naviCampaignImg = null;
    target.naviOtherImg = null;

    // These views were required when the binding was built, so they are cleared without null
    // checks, unlike the optional back area in the base binding.
    pointAreaView.setOnClickListener(null);
    pointAreaView = null;
    topAreaView.setOnClickListener(null);
    topAreaView = null;
    campaignAreaView.setOnClickListener(null);
    campaignAreaView = null;
    othersAreaView.setOnClickListener(null);
    othersAreaView = null;
  }
}
