/*
 * Pairs an empty view interface with a presenter whose only job is to hand out the rows of the
 * living-cost details.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.List;

import jp.co.jaldevik.my.third.domain.model.CostItem;

/**
 * The living-cost details screen and its presenter.
 */
public class LivingCostDetailsContract {
    /** The screen that shows the rows. */
    public interface View2 {
    }

    public interface Presenter {
        /** The rows: each month's title followed by its uses. */
        List<CostItem> getItems();
    }
}
