/*
 * Holds a payment order detail as loosely typed maps for the order, the payment and each line
 * item. The getters return empty collections in place of missing parts, so callers can look up
 * keys without null checks.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PosPaymentOrderDetailDto implements Serializable {
    private Map<String, Object> order;
    private Map<String, Object> payment;
    private List<Map<String, Object>> items;

    public Map<String, Object> getPayment() {
        // The empty map returned for a missing value is immutable, so putting into it throws
        // UnsupportedOperationException. When a map is present, the stored map itself is returned.
        return payment == null ? Collections.<String, Object>emptyMap() : payment;
    }

    public Map<String, Object> getOrder() {
        return order == null ? Collections.<String, Object>emptyMap() : order;
    }

    public List<Map<String, Object>> getItems() {
        return items == null ? Collections.<Map<String, Object>>emptyList() : items;
    }
}
