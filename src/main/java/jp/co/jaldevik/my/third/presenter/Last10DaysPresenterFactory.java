/*
 * Presenter of the latest-uses screen. loadDetails fetches the uses, sorts the answer through
 * ApiResults and, on success, wraps the period and uses in a UsageSummary. The summary's list is
 * kept in records, so onItemSelected can open a use by its position in the list the view shows.
 * Until a successful load records is empty, and an error answer leaves the previous list in place.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.LatestUsageResponse;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.UsageRecord;
import jp.co.jaldevik.my.third.domain.model.UsageSummary;
import jp.co.jaldevik.my.third.view.contract.UsageDetailLast10DaysContract;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter of the latest-uses screen.
 */
public final class Last10DaysPresenterFactory {
    private Last10DaysPresenterFactory() {
    }

    public static UsageDetailLast10DaysContract.Presenter create(UsageDetailLast10DaysContract.View view) {
        return new Last10DaysPresenter(view);
    }

    static final class Last10DaysPresenter implements UsageDetailLast10DaysContract.Presenter {
        private final UsageDetailLast10DaysContract.View view;
        /**
         * Never null: it starts empty and is replaced only by UsageSummary.getItems, which does
         * not return null.
         */
        private List<UsageRecord> records = new ArrayList<>();

        Last10DaysPresenter(UsageDetailLast10DaysContract.View view) {
            this.view = view;
        }

        @Override
        public void loadDetails() {
            view.showLoading();
            ApiClient.getLatestUsage(MyApplication.getAppContext(), new ApiCallback<>(new ApiCallback2<LatestUsageResponse>() {
                @Override
                public void onResponse(Call<LatestUsageResponse> call, Response<LatestUsageResponse> response) {
                    view.hideLoading();
                    LatestUsageResponse body = response.body();
                    switch (ApiResults.classify(body, body.errorInfo)) {
                        case UPDATE:
                            view.showUpdateDialog();
                            break;
                        case SERVICE_STOP:
                            view.showServiceNotice();
                            break;
                        case MESSAGE:
                            view.showMessageDialog(ApiResults.code(body), ApiResults.isSessionError(ApiResults.code(body)));
                            break;
                        case BUSINESS:
                            view.showErrorDialog(body.errorInfo);
                            break;
                        default:
                            LatestUsageResponse.LatestUsageData data = body.data;
                            // The cast to List picks the list constructor, because a bare null
                            // third argument would match both three-argument constructors and not
                            // compile. That constructor then turns the null into an empty list.
                            UsageSummary summary = data == null ? new UsageSummary(null, null, (List<UsageRecord>) null)
                                    : new UsageSummary(data.startDate, data.endDate, data.items);
                            records = summary.getItems();
                            // Data without uses, or no data at all, shows the no-details screen
                            // rather than an empty list.
                            if (summary.hasItems()) {
                                view.showUsageDetails(summary);
                            } else {
                                view.showNoDetails();
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(Call<LatestUsageResponse> call, Throwable t) {
                    view.hideLoading();
                    // Failures that StringUtils.isNetworkError recognizes offer a retry; all
                    // others show the network error.
                    if (StringUtils.isNetworkError(t)) {
                        view.showRetryDialog();
                    } else {
                        view.showNetworkError();
                    }
                }
            }));
        }

        @Override
        public void onHelp() {
            view.showAnnouncement();
        }

        @Override
        public void onItemSelected(int position) {
            // Positions outside the kept list are ignored, including any tap before a load.
            if (position >= 0 && position < records.size()) {
                view.showCardUseDetail(records.get(position));
            }
        }
    }
}
