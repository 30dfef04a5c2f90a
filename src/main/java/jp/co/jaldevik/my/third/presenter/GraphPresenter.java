/*
 * Fetches the living-cost graph once per loadGraphData call and routes the answer to one of four
 * outcomes: a missing body, an error, an empty list or the graph itself. For the graph it rebuilds
 * each item with a category code looked up from its key, then hands the list to the view before
 * showing it.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.LivingCostResponse;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.domain.model.GraphData;
import jp.co.jaldevik.my.third.view.contract.LivingCostView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the living-cost graph from the server and hands it to the screen.
 */
public class GraphPresenter {
    private final LivingCostView.LivingCostViewCallback view;

    private GraphPresenter(LivingCostView.LivingCostViewCallback view) {
        this.view = view;
    }

    public static GraphPresenter create(LivingCostView.LivingCostViewCallback view) {
        return new GraphPresenter(view);
    }

    /** The graph of each category; no data when the member has no uses, an error dialog on an error. */
    public void loadGraphData() {
        view.showLoading();
        ApiClient.getLivingCostGraph(MyApplication.getAppContext(), new ApiCallback<>(new ApiCallback2<LivingCostResponse>() {
            @Override
            public void onSuccess(Call<LivingCostResponse> call, Response<LivingCostResponse> response) {
                view.hideLoading();
                LivingCostResponse res = response.body();
                // A null body counts as a server error; it is checked before hasError, so the
                // fields below are read only from a real body.
                if (res == null) {
                    view.showServerError();
                } else if (res.hasError()) {
                    // Every error code goes to the same dialog with the flag true; there is no
                    // separate update or service-stop branch here.
                    view.showErrorDialog(res.error.getErrorCode(), true);
                } else if (res.items.isEmpty()) {
                    view.showNoData();
                } else {
                    List<GraphData> graphData = new ArrayList<>();
                    for (GraphData graph : res.items) {
                        // The category code comes from AppConstants.CategoryCode.fromKey on the
                        // item's own key; months, costs, name and key are copied as they are.
                        graphData.add(new GraphData(graph.getMonths(), graph.getCosts(), graph.getCategoryName(),
                                graph.getCategoryKey(), AppConstants.CategoryCode.fromKey(graph.getCategoryKey())));
                    }
                    view.onGraphDataLoaded(graphData);
                    view.showGraph();
                    view.sendLivingCostRequest();
                }
            }

            @Override
            public void onFailure(Call<LivingCostResponse> call, Throwable t) {
                view.hideLoading();
                view.showNetworkError();
            }
        }));
    }
}
