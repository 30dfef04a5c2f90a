/*
 * Presenter of the MQ statement. loadDetails fetches the statement for a category and keeps it in
 * details, and shown holds the uses of the current card: first from getDetails with a null
 * sequence after the load, then from each onCardSelected. toRows turns those uses into list rows
 * with date titles, and onCardItemTap opens a use by its index in shown. The CSV download fetches
 * a one-time token first; the other taps only forward to the view. Before a load details is null,
 * so card selection does nothing and the card picker opens empty.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.api.response.MqDetailsResponse;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;
import jp.co.jaldevik.my.third.domain.model.DetailsListItem;
import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;
import jp.co.jaldevik.my.third.view.contract.UsageDetailMQCommonContract;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter of the MQ statement screen: loads the statement, narrows it to a card and routes the
 * taps of the list.
 */
public class UsageDetailMQCommonPresenter implements UsageDetailMQCommonContract.Presenter {
    private final UsageDetailMQCommonContract.DetailsView view;
    private MQCommonDetails details;
    /**
     * Starts empty, so the range check ignores a tap that comes before a load.
     */
    private List<MQCommonDetails.Detail> shown = new ArrayList<>();

    UsageDetailMQCommonPresenter(UsageDetailMQCommonContract.DetailsView view) {
        this.view = view;
    }

    public static UsageDetailMQCommonContract.Presenter create(UsageDetailMQCommonContract.DetailsView view) {
        return new UsageDetailMQCommonPresenter(view);
    }

    /** Rows of the list: a section title for each use date, then the uses of that date. */
    public static List<DetailsListItem> toRows(List<MQCommonDetails.Detail> details) {
        List<DetailsListItem> rows = new ArrayList<>();
        String date = null;
        for (MQCommonDetails.Detail detail : details) {
            String current = detail.getTransactionDate();
            // The first detail always opens a section, and a null date never opens a new one but
            // joins the current group. Example: dates A, null, A, B give titles A and B, with
            // three uses under A. If the first date is null, its title is empty and the next dated
            // use opens its own title.
            if (rows.isEmpty() || (current != null && !current.equals(date))) {
                rows.add(DetailsListItem.section(current == null ? "" : current));
                date = current;
            }
            rows.add(DetailsListItem.item(detail));
        }
        return rows;
    }

    @Override
    public void loadDetails(AppConstants.DetailCategory category, int detailsMenuListTarget) {
        // A null category stops here with the system error dialog, and no request is sent.
        if (category == null) {
            view.showSystemErrorDialog();
            return;
        }
        view.showLoading();
        // The server index is the menu target minus one, never below 0: target 2 sends 1, target 0
        // sends 0.
        ApiClient.getMqDetails(MyApplication.getAppContext(), category, Math.max(0, detailsMenuListTarget - 1),
                new ApiCallback<>(new ApiCallback2<MqDetailsResponse>() {
                    @Override
                    public void onResponse(Call<MqDetailsResponse> call, Response<MqDetailsResponse> response) {
                        view.hideLoading();
                        MqDetailsResponse body = response.body();
                        switch (ApiResults.classify(body, body.errorInfo)) {
                            case UPDATE:
                                // An update-required code goes to the API error dialog with false,
                                // unlike other messages, which pass true.
                                view.showApiErrorDialog(ApiResults.code(body), false);
                                break;
                            case SERVICE_STOP:
                                view.showServiceStopDialog();
                                break;
                            case MESSAGE:
                                // Session errors get their own timeout dialog instead of the
                                // message.
                                if (ApiResults.isSessionError(ApiResults.code(body))) {
                                    view.showSessionTimeoutDialog();
                                } else {
                                    view.showApiErrorDialog(ApiResults.code(body), true);
                                }
                                break;
                            case BUSINESS:
                                view.showErrorDialog(body.errorInfo);
                                break;
                            default:
                                if (body.data == null) {
                                    view.showSystemErrorDialog();
                                } else {
                                    details = body.data;
                                    // The list starts from getDetails with a null sequence, the
                                    // value used before any card is chosen.
                                    shown = details.getDetails(null);
                                    view.onDetailsLoaded(details);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<MqDetailsResponse> call, Throwable t) {
                        view.hideLoading();
                        if (StringUtils.isNetworkError(t)) {
                            view.showRetryDialog();
                        } else {
                            view.showCommunicationErrorDialog();
                        }
                    }
                }));
    }

    @Override
    public void changeCard(Long sequence) {
        view.selectCard(sequence);
    }

    @Override
    public void onCardSelected(Long sequence) {
        // A selection made before a load is ignored.
        if (details == null) {
            return;
        }
        shown = details.getDetails(sequence);
        view.updateList(toRows(shown));
    }

    @Override
    public void onCardInfoTap() {
        view.showCardInfo();
    }

    @Override
    public void onCardSelectTap(Long selectedSequence) {
        ArrayList<CardSelectMQCommonDetail> cards = new ArrayList<>();
        if (details != null) {
            for (MQCommonDetails.Card card : details.getCards()) {
                // Cards without a sequence are left out of the picker.
                if (card.holdCardInfoSequence != null) {
                    cards.add(new CardSelectMQCommonDetail(card.holdCardInfoSequence, card.cardNumber));
                }
            }
        }
        // A null selection is sent as -1L.
        view.showCardSelect(selectedSequence == null ? -1L : selectedSequence, cards);
    }

    @Override
    public void onAnnouncementTap() {
        view.showAnnouncement();
    }

    @Override
    public void onCutUpPayInfoTap() {
        view.showCutUpPayInfo();
    }

    @Override
    public void onDetailDownloadTap() {
        view.showDetailDownload();
    }

    @Override
    public void onChangePaymentTap() {
        view.showPayWayChange();
    }

    /** The CSV page opens with a one-time token of the member's web session. */
    @Override
    public void onShowCsvTap() {
        view.showProgressDialog();
        ApiClient.getOneTimeToken(MyApplication.getAppContext(), new ApiCallback<>(new ApiCallback2<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                view.hideProgressDialog();
                ApiResponse2 body = response.body();
                // A top-level error shows the API error dialog; a missing result, a result error
                // or no token shows the system error.
                if (body.hasError()) {
                    view.showApiErrorDialog(body.error.getErrorCode(), true);
                } else if (body.result == null || body.result.hasError() || body.result.token == null) {
                    view.showSystemErrorDialog();
                } else {
                    view.downloadCsv(body.result.token);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                view.hideProgressDialog();
                view.handleNetworkError();
            }
        }));
    }

    /** The list shows the used amounts (the adapter switches; nothing to load). */
    @Override
    public void onUsedAmountTap() {
        view.hideExtraContent();
    }

    /** The list shows the amounts paid this time. */
    @Override
    public void onPaidThisTimeTap() {
        view.showExtraContent();
    }

    @Override
    public void onCardItemTap(Long sequence) {
        // The sequence is read as an index into shown, the current card's uses; null or
        // out-of-range values are ignored.
        if (sequence != null && sequence >= 0 && sequence < shown.size()) {
            view.showCardUseDetail(shown.get(sequence.intValue()));
        }
    }

    @Override
    public void close() {
        view.finishWithOk();
    }

    @Override
    public void goBack() {
        // Going back finishes with the view's close result, unlike close, which finishes with OK.
        view.finishWithClose();
    }
}
