/*
 * Pairs the view and presenter of the MQ statement screen. The presenter loads by category and
 * menu month and reports the statement through onDetailsLoaded. updateList carries rows of the
 * same DetailsListItem type that the list adapter's setItems takes. Card choice runs from
 * onCardSelectTap to showCardSelect, then back through changeCard to selectCard. The view offers
 * separate dialogs for session timeout, communication, API code, maintenance, service stop, system
 * and retry failures.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;
import jp.co.jaldevik.my.third.domain.model.DetailsListItem;
import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;

/**
 * MQ statement screen (UsageDetailMQCommonActivity).
 */
public final class UsageDetailMQCommonContract {
    private UsageDetailMQCommonContract() {
    }

    public interface DetailsView {
        void showLoading();

        void hideLoading();

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Takes a boxed Long, so no card is a possible value here.
         */
        void selectCard(Long sequence);

        void updateList(List<DetailsListItem> screenInfoList);

        void onDetailsLoaded(MQCommonDetails detail);

        void showCardUseDetail(MQCommonDetails.Detail detail);

        void showCardInfo();

        void showCardSelect(Long selectedSequence, ArrayList<CardSelectMQCommonDetail> cardList);

        void showAnnouncement();

        void showCutUpPayInfo();

        void showDetailDownload();

        void showPayWayChange();

        /**
         * Takes the card number string the download is for; the view gets no other context for it.
         */
        void downloadCsv(String wantCardNo);

        void showExtraContent();

        void hideExtraContent();

        void finishWithOk();

        void finishWithClose();

        void showErrorDialog(ErrorInfo error);

        void showSessionTimeoutDialog();

        void showCommunicationErrorDialog();

        /**
         * The boolean goes with the API error code, so the presenter chooses per code.
         */
        void showApiErrorDialog(ApiErrorInfo.ApiErrorCode apiErrorCode, boolean isDialogOnly);

        void showMaintenanceDialog();

        void showServiceStopDialog();

        void showRetryDialog();

        void handleNetworkError();

        void showSystemErrorDialog();
    }

    public interface Presenter {
        void loadDetails(AppConstants.DetailCategory category, int detailsMenuListTarget);

        /** The member picked another card on the card picker. */
        void changeCard(Long sequence);

        /** Shows the uses of the card (null: all cards). */
        void onCardSelected(Long sequence);

        void onCardInfoTap();

        /**
         * Unlike the list adapter's listener method of the same name, this one takes the current
         * selection. The screen therefore has to pass it in, for example from the adapter's
         * getSelectedSequence.
         */
        void onCardSelectTap(Long selectedSequence);

        void onAnnouncementTap();

        void onCutUpPayInfoTap();

        void onDetailDownloadTap();

        void onChangePaymentTap();

        void onShowCsvTap();

        /**
         * The two toggles match the list adapter's taps, which switch the row amounts between
         * amount used and paid amount before reaching the screen.
         */
        void onUsedAmountTap();

        void onPaidThisTimeTap();

        /** A use was tapped: the argument is its position among the uses shown. */
        void onCardItemTap(Long sequence);

        /** Closes the statement flow. */
        void close();

        /** Leaves this screen only. */
        void goBack();
    }
}
