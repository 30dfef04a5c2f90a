/*
 * Binds the list view and the close area of CancelCampaignActivity on top of the base activity
 * binding. Clicks on the close area reach onClickCloseArea through a debouncing listener. unbind
 * clears the list field and the close listener, then calls the base unbind; a second call throws
 * before it gets there.
 */
package jp.co.jaldevik.my.view.activity.campaign;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CancelCampaignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CancelCampaignActivity target;

  private View closeAreaView;

  public CancelCampaignActivity_ViewBinding(final CancelCampaignActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cancelCampaignlistView = Utils.findRequiredViewAsType(source, R.id.cancel_campaign_list, "field 'cancelCampaignlistView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cancel_campaign_close_area, "method 'onClickCloseArea'");
    closeAreaView = view;
    // The debouncing listener ignores a click that arrives before the main thread has processed
    // the previous one, so a fast double tap calls onClickCloseArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    CancelCampaignActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelCampaignlistView = null;

    // The listener is cleared before the reference is dropped, so the view no longer refers to the
    // activity through the anonymous listener.
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;

    super.unbind();
  }
}
