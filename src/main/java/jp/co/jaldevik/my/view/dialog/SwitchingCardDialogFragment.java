/*
 * Asks the user to confirm switching to another card, from a list built from card info records.
 * newInstance stores the records in the arguments, and onCreateDialog reads them back, turns them
 * into Card rows with the logged-in card preselected, and hands them to CardListAdapter. The OK
 * button reports the adapter's selected index, except that index 0 is reported as a cancel. The
 * cancel button and a system cancel also report onCancelled, and onStart dismisses the dialog when
 * no CardSelectionListener is set.
 */
package jp.co.jaldevik.my.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.CardInfoResponse;
import jp.co.jaldevik.my.model.Card;
import jp.co.jaldevik.my.view.adapter.CardListAdapter;

/**
 * カード切り替え確認ダイアログ
 */
public class SwitchingCardDialogFragment extends DialogFragment {

    public static SwitchingCardDialogFragment newInstance(
            CardInfoResponse.Cards.CardInfo[] cardInfo) {
        SwitchingCardDialogFragment fragment =
                new SwitchingCardDialogFragment();
        Bundle args = new Bundle();
        // The array is wrapped in an ArrayList and stored under the key that onCreateDialog reads
        // back, so the cards stay available when the fragment is recreated from its arguments.
        args.putSerializable("cardInfo", new ArrayList<>(Arrays.asList(cardInfo)));
        fragment.setArguments(args);
        return fragment;
    }

    private ListView listView;
    private CardListAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.setContentView(R.layout.dialog_switching_card);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ArrayList<CardInfoResponse.Cards.CardInfo> cardList =
                (ArrayList<CardInfoResponse.Cards.CardInfo>)getArguments().getSerializable("cardInfo");
        // Converted back to an array for buildCardList, keeping the order that was passed to
        // newInstance.
        CardInfoResponse.Cards.CardInfo[] cards =
                cardList.toArray(new CardInfoResponse.Cards.CardInfo[0]);

        listView = (ListView)dialog.findViewById(R.id.switching_card_card_list);
        List<Card> cardData = buildCardList(cards);
        adapter = new CardListAdapter(getActivity(), 0, cardData);
        listView.setAdapter(adapter);

        // カードキャンセル
        dialog.findViewById(R.id.switching_card_cancel_layout).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener; nothing in this handler dismisses the dialog.
                if(listener != null) {
                    listener.onCancelled();
                }

            }
        });

        // OK（カード切り替え）
        dialog.findViewById(R.id.switching_card_ok_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            // 先頭のカードが選択されている場合はキャンセル扱い
                            if(adapter.getSelectedIndex() == 0) {
                                listener.onCancelled();
                            } else {
                                // Any other index is passed through unchanged, so a selected index
                                // of 2 calls onCardSelected(2), which refers to the third entry of
                                // the cardInfo array.
                                listener.onCardSelected(adapter.getSelectedIndex());
                            }
                        }
                    }
                });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();//必須
        // リスナ必須
        if(listener == null) {
            // Without a listener, neither button could report a choice, so the dialog is closed
            // straight away.
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // onCancel runs when the dialog is cancelled rather than simply dismissed, for example by
        // the back key, so that path reports onCancelled as well.
        super.onCancel(dialogInterface);
        if(listener != null) {
            listener.onCancelled();
        }
    }

    /**
     * リスト表示用カードリスト作成
     *
     * @return カードがリスト表示用カードリスト
     */
    private List<Card> buildCardList(CardInfoResponse.Cards.CardInfo[] cards) {
        List<Card> result = new ArrayList<>();
        // One row is made per record, in the same order; an empty array yields an empty list.
        for(CardInfoResponse.Cards.CardInfo card : cards) {
            Card builtCard = new Card();
            builtCard.setIsLoginedCard(card.logined);
            // ログイン済みカードを選択済み扱いとする
            builtCard.setIsSelected(card.logined);
            builtCard.setCardName(card.cardName);
            result.add(builtCard);
        }
        return result;
    }

    // リスナ定義
    private CardSelectionListener listener;

    /**
     * onCardSelected receives a row index other than 0, and onCancelled covers every exit without
     * a switch.
     */
    public interface CardSelectionListener {
        void onCardSelected(int index);
        void onCancelled();
    }

    /**
     * リスナをセットする
     *
     * @param listener リスナ
     */
    public void setListener(CardSelectionListener listener) {
        this.listener = listener;
    }

}
