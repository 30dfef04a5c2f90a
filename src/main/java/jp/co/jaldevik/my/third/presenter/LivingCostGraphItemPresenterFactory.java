/*
 * Connects the graph item change screen to the current user's stored category records. getItems
 * turns each record into a GraphItem. saveItems reads the records again, copies order and
 * visibility from the edited items by category key, and writes the whole list back. The
 * application context is taken once, when the presenter is created.
 */
package jp.co.jaldevik.my.third.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.third.domain.model.GraphItem;
import jp.co.jaldevik.my.third.domain.model.entity.CardUseRecord;
import jp.co.jaldevik.my.third.view.contract.LivingCostGraphItemContract;

/**
 * Creates the presenter of the graph item change: the items are the user's stored category records.
 */
public class LivingCostGraphItemPresenterFactory {

    public static LivingCostGraphItemContract.Presenter create(LivingCostGraphItemContract.View2 view) {
        final Context context = MyApplication.getAppContext();
        return new LivingCostGraphItemContract.Presenter() {
            @Override
            public List<GraphItem> getItems() {
                List<GraphItem> items = new ArrayList<>();
                // The records are read fresh on every call, so the list reflects the last save.
                for (CardUseRecord record : AccountStatusUpdater.getCategoryRecords(context, AccountStatusUpdater.getUserInfo(context))) {
                    items.add(new GraphItem(record.getDisplayOrder(), record.getCategoryKey(), record.getCategoryName(), record.getVisible()));
                }
                return items;
            }

            @Override
            public boolean saveItems(List<GraphItem> items) {
                List<CardUseRecord> records = AccountStatusUpdater.getCategoryRecords(context, AccountStatusUpdater.getUserInfo(context));
                // With no stored records, nothing is written and false is returned.
                if (records.isEmpty()) {
                    return false;
                }
                for (CardUseRecord record : records) {
                    // Records without a matching item keep their values; if items repeat a key,
                    // the last one wins. Every item needs a non-null key.
                    for (GraphItem item : items) {
                        if (item.getCategoryKey().equals(record.getCategoryKey())) {
                            record.setDisplayOrder(item.getDisplayOrder());
                            record.setVisible(item.isVisible());
                        }
                    }
                }
                AccountStatusUpdater.saveCategoryRecords(context, records);
                return true;
            }
        };
    }
}
