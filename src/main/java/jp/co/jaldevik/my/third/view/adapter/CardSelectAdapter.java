/*
 * Binds card details to picker rows showing name, number, holder and formatted pay amount, with a
 * check mark only on cards whose checked flag is set. The constructor sets those flags once, by
 * comparing each card's hold-card sequence with the chosen one. getView reuses rows through a
 * holder kept in the row view's tag, writes the current position into it, and attaches the one
 * shared click listener. The listener can then read the tapped row's position from the clicked
 * view's tag.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;

/**
 * Rows of the DB card picker: name, number, holder and amount of each card, with a check mark on
 * the chosen one. A tap on a row goes to the listener with the row's holder as the view's tag.
 */
public class CardSelectAdapter extends ArrayAdapter<CardSelectDetail> {
    /** Row layout used when the caller passes none. */
    public static final int DEFAULT_LAYOUT = R.layout.card_select_list;

    private final int resource;
    private View.OnClickListener onCardClickListener;

    public CardSelectAdapter(Context context, int resource, List<CardSelectDetail> cards, Long selectedCardSequence) {
        // A resource of 0 means none was given, so both the superclass and the field get
        // DEFAULT_LAYOUT; the field is what getView inflates.
        super(context, resource == 0 ? DEFAULT_LAYOUT : resource, cards);
        this.resource = resource == 0 ? DEFAULT_LAYOUT : resource;
        // With no chosen sequence the cards keep the checked flags they came with. Otherwise only
        // cards whose sequence equals it are checked: for a chosen 5 and cards 3 and 5, only card
        // 5 is checked and card 3 is cleared.
        if (cards != null && selectedCardSequence != null) {
            for (CardSelectDetail card : cards) {
                card.setChecked(selectedCardSequence.equals(card.getHoldCardInfoSequence()));
            }
        }
    }

    /**
     * Only rows bound after this call get the new listener, so set it before the list is shown.
     */
    public void setOnCardClickListener(View.OnClickListener listener) {
        this.onCardClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardSelectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new CardSelectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardSelectViewHolder) convertView.getTag();
        }
        // Written on every bind, because a recycled row's holder still carries the position of the
        // row it showed before.
        holder.position = position;
        CardSelectDetail card = getItem(position);
        // A null item leaves the recycled row's old texts and check mark in place.
        if (card != null) {
            holder.cardName.setText(card.getCardName());
            holder.cardNumber.setText(card.getCardNumber());
            holder.cardOwner.setText(card.getCardOwner());
            holder.payAmount.setText(StringUtils.formatAmount(card.getPayAmount()));
            // INVISIBLE rather than GONE keeps the check's space, so checked and unchecked rows
            // line up.
            holder.check.setVisibility(card.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
        // Set on every bind, so a reused row always carries the current listener, and carries none
        // if none was set.
        convertView.setOnClickListener(onCardClickListener);
        return convertView;
    }

    /** Views of one row and the row's position. */
    public static class CardSelectViewHolder {
        final TextView cardName;
        final TextView cardNumber;
        final TextView cardOwner;
        final TextView payAmount;
        final ImageView check;
        int position;

        CardSelectViewHolder(View row) {
            cardName = (TextView) row.findViewById(R.id.card_select_card_name);
            cardNumber = (TextView) row.findViewById(R.id.card_select_card_number);
            cardOwner = (TextView) row.findViewById(R.id.card_select_card_owner);
            payAmount = (TextView) row.findViewById(R.id.card_select_pay_amount);
            check = (ImageView) row.findViewById(R.id.card_select_check);
        }

        /**
         * Lets a click handler map the tapped view, through its tag, back to the adapter position
         * of the card.
         */
        public int getPosition() {
            return position;
        }
    }
}
