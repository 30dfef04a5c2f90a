/*
 * Decides, for each menu entry, whether it is shown, using the card type, the entry's link result
 * and the account's contract kind codes. Only the credit line entry and the other-months credit
 * detail entry can ever be hidden; every other result reaches the default branch and is always
 * visible.
 */
package jp.co.jaldevik.my.view.helper.menu;

import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;

/**
 * Whether a menu entry is available to the member's card: debit cards have no credit line and
 * no past credit statements; the credit entries also need a credit contract when the account
 * lists its contract kinds.
 */
public class MenuVisibilityChecker {
    /** Contract kind of a credit (shopping) contract. */
    public static final String CONTRACT_CREDIT = "01";

    private MenuVisibilityChecker() {
    }

    public static boolean isMenuVisible(AppConstants.CardType cardType, DynamicLinkResult result,
                                        List<String> contractTypeCodes) {
        switch (result) {
            case CREDIT_LINE_INQUIRY:
            case CREDIT_DETAILS_OTHER_MONTHS:
                if (cardType == AppConstants.CardType.DEBIT_CARD) {
                    return false;
                }
                // A null or empty code list counts as unknown and lets the entry show. Otherwise
                // ["02"] hides the entry, and ["02", "01"] shows it because the list contains
                // CONTRACT_CREDIT.
                return contractTypeCodes == null || contractTypeCodes.isEmpty()
                        || contractTypeCodes.contains(CONTRACT_CREDIT);
            default:
                return true;
        }
    }
}
