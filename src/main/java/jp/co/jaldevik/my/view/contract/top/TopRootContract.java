/*
 * Declares the top screen's view and presenter. The presenter receives a menu selection from a
 * dynamic link and answers through view calls, such as switching tabs or opening a web page.
 */
package jp.co.jaldevik.my.view.contract.top;

import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;
import jp.co.jaldevik.my.view.fragment.Attachable;

/**
 * Contract of the top screen: a menu entry (from a dynamic link) is carried out by the presenter
 * through the view.
 */
public interface TopRootContract {

    /** The top screen. */
    interface TopView {
        void onMenuItemClick(DynamicLinkResult dynamicLinkResult);

        void switchTab(int titleId);

        void showPointScreen();

        void showWebPage(WebPages.WebPageType webPageType);

        void showAuthenticatedWebPage(WebPages.WebPageType webPageType);

        void showCampaignScreen();

        void onError(Throwable t);
    }

    /** Work of the top screen. */
    interface Presenter {
        /**
         * Returns a Presenter, so attaching can be chained with a following call such as start().
         */
        Presenter attachView(TopView view);

        /** Hands a pending menu entry to the view. */
        void start();

        void handleMenuSelection(DynamicLinkResult dynamicLinkResult, Attachable page);

        void finishMenuSelection();

        void detachView();
    }
}
