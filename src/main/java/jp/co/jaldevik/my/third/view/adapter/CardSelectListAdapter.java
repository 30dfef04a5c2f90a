/*
 * Binds MQ card details to picker rows showing only the card number, with a check mark on cards
 * whose checked flag is set. The constructor marks as checked the card whose hold-card sequence
 * equals the chosen one. getView reuses rows through a holder kept in the view's tag, records the
 * position there, and gives every row the same click listener, which finds the row through that
 * tag.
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
import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;

/**
 * Rows of the MQ card picker: the card number with a check mark on the chosen card. A tap on a row
 * goes to the listener with the row's holder as the view's tag.
 */
public class CardSelectListAdapter extends ArrayAdapter<CardSelectMQCommonDetail> {
    /** Row layout used when the caller passes none. */
    public static final int DEFAULT_LAYOUT = R.layout.card_select_list_mq_common;

    private final int resource;
    private View.OnClickListener onCheckClickListener;

    public CardSelectListAdapter(Context context, int resource, List<CardSelectMQCommonDetail> cards,
                                 Long selectedCardSequence) {
        super(context, resource == 0 ? DEFAULT_LAYOUT : resource, cards);
        // 0 stands for no layout given; the field keeps the same resolved layout for inflating
        // rows.
        this.resource = resource == 0 ? DEFAULT_LAYOUT : resource;
        // Skipped when nothing is chosen, so incoming flags stay as they are; otherwise every card
        // is set, true only on an equal sequence.
        if (cards != null && selectedCardSequence != null) {
            for (CardSelectMQCommonDetail card : cards) {
                card.setChecked(selectedCardSequence.equals(card.getHoldCardInfoSequence()));
            }
        }
    }

    public void setOnCheckClickListener(View.OnClickListener listener) {
        this.onCheckClickListener = listener;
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
        // Refreshed on each bind because recycled holders keep the position of their previous row.
        holder.position = position;
        CardSelectMQCommonDetail card = getItem(position);
        if (card != null) {
            holder.cardNumber.setText(card.getCardNumber());
            // INVISIBLE keeps the mark's space so the number column does not shift between rows.
            holder.check.setVisibility(card.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
        // Reassigned on every bind so reused rows carry the listener set most recently.
        convertView.setOnClickListener(onCheckClickListener);
        return convertView;
    }

    /** Views of one row and the row's position. */
    public static class CardSelectViewHolder {
        final TextView cardNumber;
        final ImageView check;
        int position;

        CardSelectViewHolder(View row) {
            cardNumber = (TextView) row.findViewById(R.id.card_select_mq_card_number);
            check = (ImageView) row.findViewById(R.id.card_select_mq_check);
        }

        public int getPosition() {
            return position;
        }
    }
}
