/*
 * Plain holder for one card entry: a card name plus two independent flags, whether it is the
 * logged-in card and whether it is selected. Nothing here keeps the two flags in step with each
 * other or with other cards.
 */
package jp.co.jaldevik.my.model;

public class Card {
    // カード名
    private String cardName;
    // ログイン中のカードか否か
    private boolean isLoginedCard;
    // カードが選択されているか否か
    private boolean isSelected;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public boolean isLoginedCard() {
        return isLoginedCard;
    }

    public void setIsLoginedCard(boolean isLoginedCard) {
        this.isLoginedCard = isLoginedCard;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
