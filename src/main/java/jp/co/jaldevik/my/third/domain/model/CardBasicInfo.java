/*
 * Adds no fields or behaviour: every argument goes to CardInfo unchanged and in the same order, so
 * an instance can be used wherever a CardInfo is expected.
 */
package jp.co.jaldevik.my.third.domain.model;

/**
 * Card information known from an MQ statement: name and number; the other fields are whatever
 * the caller passes (the MQ screen passes empty text).
 */
public class CardBasicInfo extends CardInfo {
    private static final long serialVersionUID = 1L;

    public CardBasicInfo(String cardName, String cardNumber, String cardCompany,
                         String financialInstitution, String branchStore, String cardOwnerName) {
        super(cardName, cardNumber, cardCompany, financialInstitution, branchStore, cardOwnerName);
    }
}
