/*
 * Pairs the view and presenter of the latest-uses screen. The presenter loads the summary and
 * answers with either the uses or the no-data view, or with one of several error dialogs. A tapped
 * position comes back as the matching UsageRecord for the detail screen.
 */
package jp.co.jaldevik.my.third.view.contract;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.third.domain.model.UsageRecord;
import jp.co.jaldevik.my.third.domain.model.UsageSummary;

/**
 * Latest uses screen (UsageDetailLast10DaysActivity).
 */
public final class UsageDetailLast10DaysContract {
    private UsageDetailLast10DaysContract() {
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showUsageDetails(UsageSummary summary);

        void showNoDetails();

        void showNetworkError();

        void showMessageDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean backFlag);

        void showUpdateDialog();

        void showRetryDialog();

        void showServiceNotice();

        void showErrorDialog(ErrorInfo errorInfo);

        void showNetworkDialog();

        void showAnnouncement();

        void showCardUseDetail(UsageRecord record);
    }

    public interface Presenter {
        void loadDetails();

        void onHelp();

        /**
         * A plain list position, which the presenter turns into the UsageRecord passed to
         * showCardUseDetail.
         */
        void onItemSelected(int position);
    }
}
