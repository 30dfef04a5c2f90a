/*
 * Flattens the detail entries into rows for the view. Each time the month prefix of a use date
 * changes, a title row is added before that use.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.third.domain.model.CostDetailBean;
import jp.co.jaldevik.my.third.domain.model.CostItem;
import jp.co.jaldevik.my.third.view.contract.LivingCostDetailsContract;

/**
 * Creates the presenter of the living-cost details: the uses, in the order given, under a title for
 * each month ("2026年11月").
 */
public class LivingCostDetailsPresenterFactory {

    public static LivingCostDetailsContract.Presenter create(LivingCostDetailsContract.View2 view, final List<CostDetailBean.CostDetailEntry> entries) {
        return new LivingCostDetailsContract.Presenter() {
            @Override
            public List<CostItem> getItems() {
                List<CostItem> items = new ArrayList<>();
                String month = null;
                // Entries are not sorted here, so a month that comes back after another month gets
                // a second title.
                for (CostDetailBean.CostDetailEntry entry : entries) {
                    String date = entry.getUsageDate();
                    if (month == null || !date.startsWith(month)) {
                        // Each usage date must start as "yyyy-MM": the first seven characters are
                        // the month key, and parseInt drops a leading zero, so month "07" shows as
                        // 7.
                        month = date.substring(0, 7);
                        items.add(CostItem.section(Integer.parseInt(month.substring(0, 4)) + "年" + Integer.parseInt(month.substring(5)) + "月"));
                    }
                    items.add(CostItem.use(entry));
                }
                return items;
            }
        };
    }
}
