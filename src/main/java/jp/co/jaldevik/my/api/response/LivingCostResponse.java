/*
 * Answer shared by the living-cost graph (items, each category's months and amounts) and one
 * category's details (details); a given answer fills one or the other.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.third.domain.model.CostDetailBean;
import jp.co.jaldevik.my.third.domain.model.GraphData;

/**
 * Answer of the living-cost graph (items: each category's months and amounts) and of one
 * category's details (details).
 */
public class LivingCostResponse extends ApiResponse {
    public List<GraphData> items = new ArrayList<>();
    public CostDetailBean details;
}
