/*
 * Plain holder that is either filled all at once by the five-argument constructor or left at its
 * defaults (empty lists, null names and null category) by the other. The constructor stores the
 * lists it gets, not copies, so the caller and this object share them. It does not check that
 * months and costs have the same length.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Monthly amounts of one living-cost category for the graph: the months and the cost of each.
 */
public class GraphData {
    private List<String> months = new ArrayList<>();
    private List<Float> costs = new ArrayList<>();
    private String categoryName;
    private String categoryKey;
    private AppConstants.CategoryCode category;

    public GraphData() {
    }

    public GraphData(List<String> months, List<Float> costs, String categoryName, String categoryKey, AppConstants.CategoryCode category) {
        this.months = months;
        this.costs = costs;
        this.categoryName = categoryName;
        this.categoryKey = categoryKey;
        this.category = category;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<Float> getCosts() {
        return costs;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public AppConstants.CategoryCode getCategory() {
        return category;
    }
}
