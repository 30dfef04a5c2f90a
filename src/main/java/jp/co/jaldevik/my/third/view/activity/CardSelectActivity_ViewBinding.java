/*
 * Binds CardSelectActivity when ButterKnife.bind runs. It assigns the all-cards checkbox and the
 * card list to the activity's fields and connects three tap areas, the all-cards row and the two
 * header areas, to their handlers through debounced listeners. The field assignments take effect
 * inside the bind call, before onCreate goes on to use mAllCheckBox. unbind reverses all of this.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CardSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CardSelectActivity target;

    private View viewItemWaterLight;
    private View viewHeaderCloseLayout;
    private View viewHeaderScreenBackArea;

    public CardSelectActivity_ViewBinding(final CardSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType requires the id to exist and casts the view to the given class;
        // if either fails, it throws and names the field in the message.
        target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.blue_checkbox01, "field 'mAllCheckBox'", CheckBox.class);
        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mCardListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.item_water_light, "method 'onClickAllCard'");
        viewItemWaterLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAllCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        viewHeaderCloseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        viewHeaderScreenBackArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so that the activity's fields can still be cleared after
        // this.target is set to null.
        CardSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind has run, the activity's mAllCheckBox and mCardListView are null.
        target.mAllCheckBox = null;
        target.mCardListView = null;

        viewItemWaterLight.setOnClickListener(null);
        viewItemWaterLight = null;
        viewHeaderCloseLayout.setOnClickListener(null);
        viewHeaderCloseLayout = null;
        viewHeaderScreenBackArea.setOnClickListener(null);
        viewHeaderScreenBackArea = null;

        super.unbind();
    }
}
