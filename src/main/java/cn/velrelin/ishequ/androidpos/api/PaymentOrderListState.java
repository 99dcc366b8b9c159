/*
 * Collects the rows of a paged list over successive page loads, and tracks the next page to
 * request and the total the server reports. Call resetForQuery before a new search, then call
 * appendPage once per loaded page for as long as canLoadMore is true.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PaymentOrderListState<T> {
    public static final int DEFAULT_PAGE_SIZE = 20;

    private final int pageSize;
    private final List<T> rows = new ArrayList<>();

    /**
     * The number of the next page to fetch. It starts at 1, and appendPage advances it even when
     * pageRows is null.
     */
    private int page = 1;
    private int total;

    public PaymentOrderListState(int pageSize) {
        // A zero or negative size is raised to 1, so a later page request never asks for an empty
        // page.
        this.pageSize = Math.max(1, pageSize);
    }

    public PaymentOrderListState() {
        this(DEFAULT_PAGE_SIZE);
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return Collections.unmodifiableList(rows);
    }

    public boolean canLoadMore() {
        // Compares loaded rows with the reported total. Example: 40 rows loaded of a total of 45
        // gives true; once 45 or more rows are loaded it gives false.
        return rows.size() < total;
    }

    public void appendPage(List<T> pageRows, int total) {
        if (pageRows != null) {
            rows.addAll(pageRows);
        }
        this.total = Math.max(0, total);
        page++;
    }

    public void resetForQuery() {
        page = 1;
        total = 0;
        rows.clear();
    }
}
