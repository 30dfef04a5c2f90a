/*
 * Presenter for the top screen that turns dynamic-link menu results into tab switches or screen
 * openings on its attached view. start replays the link that the application holds as pending by
 * passing it to the view's menu click handler, and finishMenuSelection clears that link. Every
 * view call is skipped while no view is attached, and a link that start could not replay stays
 * pending for a later start.
 */
package jp.co.jaldevik.my.view.presenter.top;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;
import jp.co.jaldevik.my.view.contract.top.TopRootContract;
import jp.co.jaldevik.my.view.fragment.Attachable;

/**
 * Top screen presenter: carries out the menu entry of a dynamic link that arrived before the top
 * screen was shown (kept on the application), once.
 */
public class TopRootPresenter implements TopRootContract.Presenter {
    private final MyApplication application;
    /**
     * The view is null until attachView and again after detachView, and each method that uses it
     * checks it first.
     */
    private TopRootContract.TopView view;

    public TopRootPresenter(MyApplication application) {
        this.application = application;
    }

    @Override
    public TopRootContract.Presenter attachView(TopRootContract.TopView view) {
        this.view = view;
        return this;
    }

    @Override
    public void start() {
        DynamicLinkResult pending = application.getPendingDynamicLink();
        // The pending link is not cleared here. It stays on the application until
        // finishMenuSelection, so a second start before that replays it again.
        if (pending != null && view != null) {
            view.onMenuItemClick(pending);
        }
    }

    @Override
    public void handleMenuSelection(DynamicLinkResult dynamicLinkResult, Attachable page) {
        if (view == null) {
            return;
        }
        // Both credit detail results open the same detail tab. Any result not listed here reaches
        // the default branch and changes nothing.
        switch (dynamicLinkResult) {
            case CREDIT_TOP_TOP:
                view.switchTab(R.string.top_tab_name);
                break;
            case CREDIT_LINE_INQUIRY:
                view.switchTab(R.string.usage_situation_tab_name);
                break;
            case CREDIT_DETAILS_INQUIRY:
            case CREDIT_DETAILS_OTHER_MONTHS:
                view.switchTab(R.string.detail_list_tab_name);
                break;
            case POINT_TOP:
                view.showPointScreen();
                break;
            case CAMPAIGN_TOP:
                view.showCampaignScreen();
                break;
            default:
                break;
        }
    }

    @Override
    public void finishMenuSelection() {
        // Clearing the application-wide pending link means start, on a later attach, finds null
        // and replays nothing.
        application.setPendingDynamicLink(null);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
