/*
 * Immutable value for one point of the cash-flow graph. It holds a label string, a graph maximum
 * and five amount series: two plain-use series, bonus, revolving and installments. All values are
 * fixed at construction and have getters only. CashflowMonthData sums the five series across a
 * list of these objects.
 */
package jp.co.jaldevik.my.model;

public class CashflowData {

    // 月別・日別データ
    private String monthlyDailyData;
    // グラフ最大値
    private Long graphMaxValue;
    // グラフ用データ項目１
    private Long cashflowData1;
    // グラフ用データ項目２
    private Long cashflowData2;
    // グラフ用データ項目ボーナス
    private Long cashflowDataBonus;
    // グラフ用データ項目リボ
    private Long cashflowDataRevolving;
    // グラフ用データ項目分割払
    private Long cashflowDataInstallments;

    /**
     * Every numeric argument is a boxed Long and may be passed as null. CashflowMonthData unboxes
     * the five series values when it adds them, so they must be non-null there. graphMaxValue is
     * not part of any sum.
     */
    public CashflowData(String monthlyDailyData, Long graphMaxValue, Long cashflowData1, Long cashflowData2, Long cashflowDataBonus, Long cashflowDataRevolving, Long cashflowDataInstallments) {
        this.monthlyDailyData = monthlyDailyData;
        this.graphMaxValue = graphMaxValue;
        this.cashflowData1 = cashflowData1;
        this.cashflowData2 = cashflowData2;
        this.cashflowDataBonus = cashflowDataBonus;
        this.cashflowDataRevolving = cashflowDataRevolving;
        this.cashflowDataInstallments = cashflowDataInstallments;
    }

    public String getMonthlyDailyData() {
        return monthlyDailyData;
    }

    public Long getGraphMaxValue() {
        return graphMaxValue;
    }

    /**
     * Series 1 is the value that CashflowMonthData.getUseAmountOnce totals.
     */
    public Long getCashflowData1() {
        return cashflowData1;
    }

    public Long getCashflowData2() {
        return cashflowData2;
    }

    public Long getCashflowDataBonus() {
        return cashflowDataBonus;
    }

    public Long getCashflowDataRevolving() {
        return cashflowDataRevolving;
    }

    public Long getCashflowDataInstallments() {
        return cashflowDataInstallments;
    }
}
