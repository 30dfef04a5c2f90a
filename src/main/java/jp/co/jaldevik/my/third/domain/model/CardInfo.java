/*
 * Immutable value object: all six fields are final, set once by the constructor and only read by
 * the getters.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;

/**
 * Card shown on the card information screen: name, issuing company, and for a debit card the bank,
 * branch, account number and holder.
 */
public class CardInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps written instances readable for as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private final String cardName;
    private final String cardNumber;
    private final String cardCompany;
    private final String financialInstitution;
    private final String branchStore;
    private final String cardOwnerName;

    /**
     * Stores every argument as given, nulls included, with no checks. Callers must keep the
     * argument order: all six are Strings, so a swap still compiles. CreditDetailInfo.Card passes
     * cardOwner last.
     */
    public CardInfo(String cardName, String cardNumber, String cardCompany,
                    String financialInstitution, String branchStore, String cardOwnerName) {
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardCompany = cardCompany;
        this.financialInstitution = financialInstitution;
        this.branchStore = branchStore;
        this.cardOwnerName = cardOwnerName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardCompany() {
        return cardCompany;
    }

    public String getFinancialInstitution() {
        return financialInstitution;
    }

    public String getBranchStore() {
        return branchStore;
    }

    public String getCardOwnerName() {
        return cardOwnerName;
    }
}
