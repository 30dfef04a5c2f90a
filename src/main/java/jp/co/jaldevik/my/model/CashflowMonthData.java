/*
 * Wraps a list of CashflowData points and computes per-series totals plus a grand total on each
 * call. Nothing is cached, so the totals always reflect the list as it is at call time, including
 * changes made through setCashflowDatas or through the list returned by getCashflowDatas. A null
 * list counts as no data and gives zero totals.
 */
package jp.co.jaldevik.my.model;

import java.util.List;

public class CashflowMonthData {
    private List<CashflowData> cashflowDatas;

    public CashflowMonthData(List<CashflowData> cashflowDatas) {
        this.cashflowDatas = cashflowDatas;
    }

    /**
     * Sums series 1 over every point in list order. For two points holding 100 and 250, amount
     * goes 0, then 100, then 350. Each element and its series-1 value must be non-null, because
     * the Long is unboxed for the addition.
     */
    public Long getUseAmountOnce() {
        Long amount = 0L;

        // A null list returns 0 rather than throwing. An empty list also returns 0, because the
        // loop does not run.
        if (cashflowDatas == null) {
            return amount;
        }

        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData cashflowData = cashflowDatas.get(i);
            amount = amount + cashflowData.getCashflowData1();
        }

        return amount;
    }

    /**
     * Same summing pattern as getUseAmountOnce, applied to series 2.
     */
    public Long getUseAmountTwice() {
        Long amount = 0L;

        if (cashflowDatas == null) {
            return amount;
        }

        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData cashflowData = cashflowDatas.get(i);
            amount = amount + cashflowData.getCashflowData2();
        }
        return amount;
    }

    public Long getUseAmountBonus() {
        Long amount = 0L;

        if (cashflowDatas == null) {
            return amount;
        }

        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData cashflowData = cashflowDatas.get(i);
            amount = amount + cashflowData.getCashflowDataBonus();
        }
        return amount;
    }

    /**
     * Totals the revolving series, getCashflowDataRevolving.
     */
    public Long getUseAmountRibo() {
        Long amount = 0L;

        if (cashflowDatas == null) {
            return amount;
        }

        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData cashflowData = cashflowDatas.get(i);
            amount = amount + cashflowData.getCashflowDataRevolving();
        }
        return amount;
    }

    public Long getUseAmountInstallments() {
        Long amount = 0L;

        if (cashflowDatas == null) {
            return amount;
        }

        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData cashflowData = cashflowDatas.get(i);
            amount = amount + cashflowData.getCashflowDataInstallments();
        }
        return amount;
    }

    /**
     * Runs all five loops again on each call. For points {1:100, 2:0, bonus:50, revolving:0,
     * installments:30} and {1:250, 2:20, others 0}, it returns 350 + 20 + 50 + 0 + 30 = 450.
     */
    public Long getTotalAmount() {
        return getUseAmountOnce() + getUseAmountTwice() + getUseAmountBonus() + getUseAmountRibo() + getUseAmountInstallments();
    }

    public List<CashflowData> getCashflowDatas() {
        return cashflowDatas;
    }

    public void setCashflowDatas(List<CashflowData> cashflowDatas) {
        this.cashflowDatas = cashflowDatas;
    }
}
