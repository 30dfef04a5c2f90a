/*
 * Connects CardSelectMQCommonActivity to its layout. The constructor looks up the checkbox and the
 * list view into the activity's fields and wires three clickable areas to onClickAllCard,
 * onClickCloseArea and onClickScreenBack. Each clickable view is kept in a field so that unbind
 * can detach its listener and drop the reference. Lookups go through Utils.findRequired*, so a
 * missing id fails at bind time with the quoted field or method name in the message.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CardSelectMQCommonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardSelectMQCommonActivity target;

  private View closeAreaView;

  private View screenBackView;

  private View allCardView;

  public CardSelectMQCommonActivity_ViewBinding(final CardSelectMQCommonActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.blue_checkbox01_mq_common, "field 'mAllCheckBox'", CheckBox.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list_mq_common, "field 'mCardListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.item_water_light_mq_common, "method 'onClickAllCard'");
    allCardView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    screenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled first, so a second unbind throws instead of
    // clearing twice; the copy is then used to null the activity's bound fields.
    CardSelectMQCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllCheckBox = null;
    target.mCardListView = null;

    allCardView.setOnClickListener(null);
    allCardView = null;
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    screenBackView.setOnClickListener(null);
    screenBackView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
