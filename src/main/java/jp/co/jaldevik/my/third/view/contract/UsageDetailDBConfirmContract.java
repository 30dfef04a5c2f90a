/*
 * Pairs the view and presenter of the confirmed DB statement screen. The presenter loads a
 * statement by menu month, or restores one from saved state, and reports it through
 * onCreditDetailLoaded. Card choice then flows through selectCard, changeCard and
 * onCardSequenceChanged, and registerListener delivers the chosen card's uses. Row taps and menu
 * ids both arrive through selectMenu, and the view answers with screen openers, dialogs, and an OK
 * or cancel result on finishing.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.ArrayList;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.third.domain.model.CardInfo;
import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;
import jp.co.jaldevik.my.third.domain.model.UsageDetailList;

/**
 * Confirmed DB statement screen (UsageDetailDBConfirmActivity).
 */
public final class UsageDetailDBConfirmContract {
    private UsageDetailDBConfirmContract() {
    }

    public interface View {
        /**
         * The view has two separate indicator pairs, loading and progress, and each show is
         * matched by its own hide.
         */
        void showLoading();

        void hideLoading();

        void showProgress();

        void hideProgress();

        /** The statement arrived (or was restored): the screen builds its list. */
        void onCreditDetailLoaded(CreditDetailInfo creditDetailInfo);

        /** The uses of the chosen card. */
        void registerListener(UsageDetailList usageDetailList);

        void onCardSequenceChanged(Long cardSequence);

        void showCardInfo(CardInfo cardInfo);

        void showCardSelect(Long cardSequence, ArrayList<CardSelectDetail> cardList);

        void showAnnouncement();

        void showCardUseDetail(CardUseDetail cardUseDetail);

        void showPayWayChange();

        void showDetailDownload();

        /**
         * The PDF and CSV downloads are the only openers that take a token string; the other
         * openers take nothing or a model object.
         */
        void showPdfDownload(String intermediaryToken);

        void showCsvDownload(String intermediaryToken);

        void showWebDetail();

        void showErrorDialog(ErrorInfo errorInfo);

        void showUpdateDialog();

        void showAlertDialog();

        /**
         * Only this dialog among the error dialogs carries a back flag, alongside the API error
         * code.
         */
        void showMessageDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean backFlag);

        void showNoticeDialog();

        void showRetryDialog();

        void showReloadDialog();

        void showServiceNotice();

        void showNetworkDialog();

        /**
         * The two finish calls tell the opening screen about the result as OK or as cancel.
         */
        void finishWithResultOk();

        void finishWithResultCancel();
    }

    public interface Presenter {
        /** Loads the statement of the menu month (1 = latest). */
        void loadDetails(int detailMenuListTarget);

        /** Shows a statement kept in the saved state without asking the server. */
        void restore(CreditDetailInfo creditDetailInfo);

        /** Shows the uses of the card (null: all cards). */
        void selectCard(Long cardSequence);

        /** The member picked another card. */
        void changeCard(Long cardSequence);

        /** Loads the statement again. */
        void reload();

        /** Card information of the card, or the card picker when all cards are shown. */
        void loadCardDetail(Long cardSequence);

        /** Opens the card picker. */
        void retryLoad();

        /** A row of the list (index of the use) or one of CreditDetailAdapter's MENU_ ids. */
        void selectMenu(int selectedId);

        /**
         * The four actions below take no arguments, so they work on whatever statement and card
         * the presenter currently holds.
         */
        void changePayment();

        void showPdf();

        void showCsv();

        void showWeb();

        /** Closes the whole statement flow. */
        void close();

        /** Header close. */
        void goBack();

        /** Back: leaves this screen only. */
        void exitScreen();
    }
}
