/*
 * Shows a confirmed statement as one head row followed by one row per use. The head shows the
 * payment date, total, the card chosen by cardSequence and the chosen amount type, and wires each
 * of its buttons to a Listener method. Use rows show date, store, pay type and either the used or
 * the paid amount, as amountType says. The adapter changes no data and never redraws itself: taps
 * change amountType at most and then notify the Listener. Setters take effect only when the list
 * rebinds.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;

/**
 * List of the confirmed DB statement: a head row (payment date, total, chosen card and the
 * statement's actions), then one row per use, showing the amount used or the amount paid this time.
 * Taps go to the Listener (the screen).
 */
public class CreditDetailAdapter extends BaseAdapter {
    /** onDetailMenuSelected id of the notes link; ids 0.. are the use rows. */
    public static final int MENU_ANNOUNCEMENT = -1;
    /** onDetailMenuSelected id of the download guide. */
    public static final int MENU_DETAIL_DOWNLOAD = -2;

    /**
     * View types keep head and use rows from being recycled into each other.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /** Taps of the list. */
    public interface Listener {
        void onReloadRequested();

        void onCardDetailRequested();

        void onCardDetailRetryRequested();

        void onPresenterRequested();

        void onUsedAmountTapped();

        void onPaidThisTimeTapped();

        void onDetailMenuSelected(int selectedId);

        void onChangePaymentTapped();

        void onCloseTapped();

        void onShowPdfTapped();

        void onShowCsvTapped();

        void onWebDetailTapped();
    }

    private final Context context;
    private final Listener listener;
    private final CreditDetailInfo creditDetailInfo;
    /**
     * Starts empty so a list bound before setDetailList shows only the head.
     */
    private List<CreditDetailInfo.Item> detailList = new ArrayList<>();
    /**
     * Read only by headView, so changing it shows once the head row is rebound.
     */
    private Long cardSequence;
    private AppConstants.AmountType amountType = AppConstants.AmountType.USED_AMOUNT;

    /**
     * The bound requires one object that is both a Context and a Listener, so the screen passes
     * itself and serves as inflater context and tap receiver at once.
     */
    public <T extends Context & Listener> CreditDetailAdapter(T contextListener, CreditDetailInfo creditDetailInfo) {
        this.context = contextListener;
        this.listener = contextListener;
        this.creditDetailInfo = creditDetailInfo;
    }

    public CreditDetailInfo getCreditDetailInfo() {
        return creditDetailInfo;
    }

    /** null: all cards. */
    public Long getCardSequence() {
        return cardSequence;
    }

    /**
     * Not redrawn here; the head picks it up on its next bind.
     */
    public void setCardSequence(Long cardSequence) {
        this.cardSequence = cardSequence;
    }

    public AppConstants.AmountType getAmountType() {
        return amountType;
    }

    public void setAmountType(AppConstants.AmountType amountType) {
        // null falls back to USED_AMOUNT, so the comparisons in headView and itemView always meet
        // a real value.
        this.amountType = amountType == null ? AppConstants.AmountType.USED_AMOUNT : amountType;
    }

    public void setDetailList(List<CreditDetailInfo.Item> detailList) {
        // null becomes an empty list: getCount then returns 1 and the head shows its no-details
        // notice.
        this.detailList = detailList == null ? new ArrayList<CreditDetailInfo.Item>() : detailList;
    }

    @Override
    public int getCount() {
        // The head row always counts: 3 uses give 4 rows, position 0 being the head and positions
        // 1 to 3 mapping to detailList 0 to 2.
        return 1 + detailList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the whole statement; any other position is shifted down by one into
        // detailList.
        return position == 0 ? creditDetailInfo : detailList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list hand headView only recycled head views and itemView only use-row
        // views, which both rely on when they reuse a view without checking its layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // itemView receives the index into detailList, not the list position.
        return position == 0 ? headView(convertView, parent) : itemView(position - 1, convertView, parent);
    }

    private View headView(View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_db_confirm_header, parent, false);
        }
        ((TextView) view.findViewById(R.id.db_confirm_payment_date)).setText(
                StringUtils.formatDate(creditDetailInfo.paymentDate, false));
        StringUtils.setAmount((TextView) view.findViewById(R.id.db_confirm_total_amount), creditDetailInfo.totalAmount);
        // When no card is found for cardSequence, the all-cards label is shown; otherwise the name
        // and number are joined by a space.
        CreditDetailInfo.Card card = creditDetailInfo.findCard(cardSequence);
        ((TextView) view.findViewById(R.id.db_confirm_card_name)).setText(
                card == null ? context.getString(R.string.select_card_all_cards) : card.cardName + " " + card.cardNumber);
        ((TextView) view.findViewById(R.id.db_confirm_no_details)).setVisibility(detailList.isEmpty() ? View.VISIBLE : View.GONE);
        // The selected state marks which of the two amount buttons matches amountType.
        view.findViewById(R.id.db_confirm_used_amount).setSelected(amountType == AppConstants.AmountType.USED_AMOUNT);
        view.findViewById(R.id.db_confirm_paid_this_time).setSelected(amountType == AppConstants.AmountType.PAID_THIS_TIME);
        view.findViewById(R.id.db_confirm_pdf).setVisibility(creditDetailInfo.pdfAvailable ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.db_confirm_csv).setVisibility(creditDetailInfo.csvAvailable ? View.VISIBLE : View.GONE);

        // New listeners are set on every bind, replacing whatever a reused head view carried; each
        // only forwards to the Listener.
        view.findViewById(R.id.db_confirm_card_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card-name label forwards to the retry request, while the card-info area
                // forwards to the plain card detail request.
                listener.onCardDetailRetryRequested();
            }
        });
        view.findViewById(R.id.db_confirm_card_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardDetailRequested();
            }
        });
        view.findViewById(R.id.db_confirm_card_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPresenterRequested();
            }
        });
        view.findViewById(R.id.db_confirm_used_amount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amountType changes before the Listener hears of it, so a redraw started by the
                // screen shows the new selection and amounts. The adapter itself does not redraw.
                amountType = AppConstants.AmountType.USED_AMOUNT;
                listener.onUsedAmountTapped();
            }
        });
        view.findViewById(R.id.db_confirm_paid_this_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies here: set the type first, then tell the Listener.
                amountType = AppConstants.AmountType.PAID_THIS_TIME;
                listener.onPaidThisTimeTapped();
            }
        });
        view.findViewById(R.id.db_confirm_change_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangePaymentTapped();
            }
        });
        view.findViewById(R.id.db_confirm_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowPdfTapped();
            }
        });
        view.findViewById(R.id.db_confirm_csv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowCsvTapped();
            }
        });
        view.findViewById(R.id.db_confirm_web_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWebDetailTapped();
            }
        });
        view.findViewById(R.id.db_confirm_announcement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative ids keep these links apart from use-row indexes, which start at 0.
                listener.onDetailMenuSelected(MENU_ANNOUNCEMENT);
            }
        });
        view.findViewById(R.id.db_confirm_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailMenuSelected(MENU_DETAIL_DOWNLOAD);
            }
        });
        view.findViewById(R.id.db_confirm_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReloadRequested();
            }
        });
        view.findViewById(R.id.db_confirm_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseTapped();
            }
        });
        return view;
    }

    /**
     * index is already position minus 1, so position 3 gives detailList item 2.
     */
    private View itemView(final int index, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_db_confirm_detail, parent, false);
        }
        CreditDetailInfo.Item item = detailList.get(index);
        ((TextView) view.findViewById(R.id.db_detail_date)).setText(StringUtils.formatDate(item.date, 0));
        ((TextView) view.findViewById(R.id.db_detail_store)).setText(item.storeName);
        ((TextView) view.findViewById(R.id.db_detail_pay_type)).setText(item.payType);
        // PAID_THIS_TIME shows paidAmount; USED_AMOUNT shows amount.
        StringUtils.setAmount((TextView) view.findViewById(R.id.db_detail_amount),
                amountType == AppConstants.AmountType.PAID_THIS_TIME ? item.paidAmount : item.amount);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index goes out as the selected id, so the Listener tells a use row
                // from the notes and download links by its sign.
                listener.onDetailMenuSelected(index);
            }
        });
        return view;
    }
}
