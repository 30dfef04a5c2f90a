/*
 * Pairs an empty view interface with a presenter that reads the graph items and writes back their
 * order and display. A false return from the save tells the caller that nothing was stored.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.List;

import jp.co.jaldevik.my.third.domain.model.GraphItem;

/**
 * The screen that changes the order and display of the living-cost graph's categories, and its
 * presenter.
 */
public class LivingCostGraphItemContract {
    /** The screen of the items. */
    public interface View2 {
    }

    public interface Presenter {
        /** The stored items. */
        List<GraphItem> getItems();

        /** Stores the order and display of the items; false when nothing could be stored. */
        boolean saveItems(List<GraphItem> items);
    }
}
