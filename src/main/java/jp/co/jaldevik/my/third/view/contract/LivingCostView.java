/*
 * Callback set through which the living-cost presenter drives its screen. It covers delivery of
 * the graph data, a loading show/hide pair, separate error channels (network, timeout, server, API
 * error info, coded error with a dialog flag, retry), the graph's visibility and no-data states,
 * navigation, and analytics.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.List;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.third.domain.model.GraphData;

/**
 * The living-cost graph screen as its presenter sees it.
 */
public class LivingCostView {
    public interface LivingCostViewCallback {
        /** The graph of each category, newest month first. */
        void onGraphDataLoaded(List<GraphData> graphData);

        void showLoading();

        void hideLoading();

        void showNetworkError();

        /**
         * The boolean travels with the error code; its effect is left to the screen.
         */
        void showErrorDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean dialog);

        void showServerError();

        void showApiError(ErrorInfo errorInfo);

        void showRetryDialog();

        void openNextScreen();

        void showTimeoutError();

        void showGraph();

        void showNoData();

        void hideGraph();

        void goToTopCategory();

        /** Tells the analytics which categories the graph shows. */
        void sendLivingCostRequest();
    }
}
