/*
 * Connects AccountBalanceActivity to its layout. The constructor looks up the required views,
 * assigns mListView, and routes list item clicks to onClickItem and close-area clicks to
 * onClickCloseArea. The clicked views are kept so that unbind can remove their listeners, clear
 * the field and then run the base unbind. Unbind works once; a second call throws.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AccountBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountBalanceActivity target;

  private View listAreaView;

  private View closeAreaView;

  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.account_balance_list_view, "field 'mListView' and method 'onClickItem'");
    target.mListView = Utils.castView(view, R.id.account_balance_list_view, "field 'mListView'", ListView.class);
    listAreaView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes the raw position, which still counts the header row; onClickItem applies the
        // offset.
        target.onClickItem(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeAreaView = view;
    // The debouncing listener keeps a rapid double tap on the close area from calling
    // onClickCloseArea twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) listAreaView).setOnItemClickListener(null);
    listAreaView = null;
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;

    // The base class bindings are cleared after this class's own.
    super.unbind();
  }
}
