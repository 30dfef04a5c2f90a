/*
 * Turns an MQ statement into ListView rows. Position 0 is always the head, bound from the
 * MQCommonDetails given at construction, and each later position p shows items[p-1], which is
 * either a section title or a use. Every tap in the head or on a use row goes to the single object
 * passed in as both Context and listener. The paidThisTime flag is shared by the head's two toggle
 * buttons and every use row's amount text, and a change to it shows only in rows bound after it.
 * setItems swaps the rows, but the head keeps reading the original details.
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
import jp.co.jaldevik.my.third.domain.model.DetailsListItem;
import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;
import jp.co.jaldevik.my.third.presenter.UsageDetailMQCommonPresenter;

/**
 * List of an MQ statement: a head row (card, total, payment date and the statement's actions),
 * then date sections with their uses. The amounts show the amount used or, after "paid this time",
 * the amount paid with this statement. Taps go to the OnItemActionListener (the screen).
 */
public class UsageDetailMQCommonAdapter extends BaseAdapter {
    /** Row layout of a use when the caller passes none. */
    public static final int DEFAULT_LAYOUT = R.layout.list_item_details_list_mq_common;

    /**
     * View types 0 to 2, matching getViewTypeCount's 3. ListView needs every type to be below that
     * count, and it recycles views only between rows of the same type, so head, section and use
     * layouts never receive each other's views.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_ITEM = 2;

    /** Taps of the list. */
    public interface OnItemActionListener {
        void onCardInfoTap();

        void onCardSelectTap();

        void onAnnouncementTap();

        void onCutUpPayInfoTap();

        void onDetailDownloadTap();

        void onChangePaymentTap();

        void onShowCsvTap();

        void onUsedAmountTap();

        void onPaidThisTimeTap();

        /** A use was tapped: its position among the uses shown. */
        void onCardItemTap(Long sequence);
    }

    private final Context context;
    private final OnItemActionListener listener;
    private final int itemLayout;
    private final MQCommonDetails details;
    private final AppConstants.DetailCategory category;
    /**
     * The rows after the head. Each DetailsListItem is either a section (isSection true, only its
     * title is shown) or a use that carries a Detail.
     */
    private List<DetailsListItem> items;
    /**
     * This class only stores and returns this value; no row binding here reads it.
     */
    private Long selectedSequence;
    /**
     * Amount mode. It starts false, which shows the amount used, and true shows the paid amount.
     * The head's click listeners set it before the screen hears of the tap.
     */
    private boolean paidThisTime;

    /**
     * The bound on T makes the caller a single object that is both a Context and a listener, so
     * inflation and tap delivery always go to the same screen.
     */
    public <T extends Context & OnItemActionListener> UsageDetailMQCommonAdapter(T contextListener, int itemLayout,
            MQCommonDetails details, AppConstants.DetailCategory category) {
        this.context = contextListener;
        this.listener = contextListener;
        // 0 means no layout was given. Any other id is inflated as is for use rows, so that layout
        // needs the mq_common_item_ ids that itemView looks up.
        this.itemLayout = itemLayout == 0 ? DEFAULT_LAYOUT : itemLayout;
        this.details = details;
        this.category = category;
        this.items = UsageDetailMQCommonPresenter.toRows(details.getDetails(null));
    }

    public void setItems(List<DetailsListItem> items) {
        // A null list becomes an empty one, so getCount then returns 1 and only the head shows.
        // Observers are not notified here.
        this.items = items == null ? new ArrayList<DetailsListItem>() : items;
    }

    /** null: all cards. */
    public Long getSelectedSequence() {
        return selectedSequence;
    }

    public void setSelectedSequence(Long selectedSequence) {
        this.selectedSequence = selectedSequence;
    }

    @Override
    public int getCount() {
        // One more row than items for the head: for example, 2 sections and 5 uses give 8
        // positions.
        return 1 + items.size();
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the whole MQCommonDetails and any other position returns a
        // DetailsListItem, so callers must check the position before casting.
        return position == 0 ? details : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // Same shift by one as getItem: position 3 reads items[2].
        return items.get(position - 1).isSection() ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only use rows react to ListView row clicks. The head's buttons have their own listeners,
        // and sections take no taps.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                return headView(convertView, parent);
            case TYPE_SECTION:
                return sectionView(items.get(position - 1), convertView, parent);
            default:
                // itemView gets the index into items rather than the position, because useIndex
                // counts over items.
                return itemView(position - 1, convertView, parent);
        }
    }

    private View headView(View view, ViewGroup parent) {
        // Because view types keep separate pools, a non-null view here is always a recycled head,
        // so only the first bind inflates.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_mq_common_header, parent, false);
        }
        // A null card or summary sets empty text instead of leaving text from an earlier bind.
        MQCommonDetails.CardInfo card = details.getCardInfo();
        ((TextView) view.findViewById(R.id.mq_common_card_name)).setText(
                card == null ? "" : card.getCardName() + " " + card.getCardNumber());
        MQCommonDetails.Summary summary = details.getSummary();
        ((TextView) view.findViewById(R.id.mq_common_total_amount)).setText(summary == null ? "" : summary.getTotalAmount());
        ((TextView) view.findViewById(R.id.mq_common_payment_date)).setText(summary == null ? "" : summary.getPaymentDate());
        ((TextView) view.findViewById(R.id.mq_common_bonus_info)).setText(summary == null ? "" : summary.getBonusInfo());
        // Split payments are explained only where the statement can hold them.
        view.findViewById(R.id.mq_common_cut_up_pay_info).setVisibility(
                category == AppConstants.DetailCategory.BONUS_DISPLAY ? View.GONE : View.VISIBLE);
        // The card picker button shows only with two or more cards; with one card there is nothing
        // to pick.
        view.findViewById(R.id.mq_common_card_select).setVisibility(details.getCards().size() > 1 ? View.VISIBLE : View.GONE);
        // The two toggles always get opposite selected states, so exactly one of them is marked.
        view.findViewById(R.id.mq_common_used_amount).setSelected(!paidThisTime);
        view.findViewById(R.id.mq_common_paid_this_time).setSelected(paidThisTime);

        // Listeners are created again on each bind and replace the previous ones; each one only
        // forwards its tap.
        view.findViewById(R.id.mq_common_card_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardInfoTap();
            }
        });
        view.findViewById(R.id.mq_common_card_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardSelectTap();
            }
        });
        view.findViewById(R.id.mq_common_announcement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAnnouncementTap();
            }
        });
        view.findViewById(R.id.mq_common_cut_up_pay_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCutUpPayInfoTap();
            }
        });
        view.findViewById(R.id.mq_common_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailDownloadTap();
            }
        });
        view.findViewById(R.id.mq_common_change_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangePaymentTap();
            }
        });
        view.findViewById(R.id.mq_common_csv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowCsvTap();
            }
        });
        view.findViewById(R.id.mq_common_used_amount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode changes before the screen is told, so any redraw the screen starts
                // already binds amounts in the new mode. The toggles' selected states change only
                // when the head is bound again.
                paidThisTime = false;
                listener.onUsedAmountTap();
            }
        });
        view.findViewById(R.id.mq_common_paid_this_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the used-amount toggle: the mode first, then the screen.
                paidThisTime = true;
                listener.onPaidThisTimeTap();
            }
        });
        return view;
    }

    private View sectionView(DetailsListItem item, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_mq_common_section, parent, false);
        }
        ((TextView) view.findViewById(R.id.mq_common_section_title)).setText(item.getTitle());
        return view;
    }

    private View itemView(int index, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        // A row of item type is expected to carry a Detail, which is read without a null check. In
        // paid mode, a use whose paid amount is null still shows its amount used.
        MQCommonDetails.Detail detail = items.get(index).getDetail();
        ((TextView) view.findViewById(R.id.mq_common_item_store)).setText(detail.getMerchantName());
        ((TextView) view.findViewById(R.id.mq_common_item_amount)).setText(
                paidThisTime && detail.getPaidAmount() != null ? detail.getPaidAmount() : detail.getAmount());
        ((TextView) view.findViewById(R.id.mq_common_item_pay_type)).setText(detail.getPaymentTypeName());
        // Worked out at bind time and captured, so a tap reports the index the row had when it was
        // drawn.
        final long useIndex = useIndex(index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardItemTap(useIndex);
            }
        });
        return view;
    }

    /** Position of the row among the uses (section rows not counted). */
    private long useIndex(int index) {
        // Counts the uses before index, which makes the first use 0. For rows [section, use, use,
        // section, use], index 4 gives 3 and index 1 gives 0. The scan starts from the beginning
        // on every bind.
        long count = 0;
        for (int i = 0; i < index; i++) {
            if (!items.get(i).isSection()) {
                count++;
            }
        }
        return count;
    }
}
