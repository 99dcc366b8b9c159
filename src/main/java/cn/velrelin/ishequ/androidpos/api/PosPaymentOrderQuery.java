/*
 * Builds the relative URL, including the query string, for the paged payment-order list. path
 * appends the parameters in a fixed order through add, which URL-encodes names and values as
 * UTF-8.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class PosPaymentOrderQuery {

    private PosPaymentOrderQuery() {
    }

    public static String path(String scId, String date, String relStatus, String payment,
                              String keyword, int page, int size) {
        StringBuilder url = new StringBuilder("/api/mall/pos/payment-order/page?");
        add(url, "scId", scId);
        add(url, "dateRange", date);
        add(url, "relStatus", relStatus);
        // A null or empty payment is sent as ALL. Other null values are sent empty, so a null
        // keyword gives "keyword=".
        add(url, "payMode", payment == null || payment.isEmpty() ? "ALL" : payment);
        add(url, "keyword", keyword);
        // Page and size are raised to at least 1, so page 0 is sent as page=1.
        add(url, "page", String.valueOf(Math.max(1, page)));
        add(url, "pageSize", String.valueOf(Math.max(1, size)));
        return url.toString();
    }

    private static void add(StringBuilder url, String name, String value) {
        // The first parameter follows the '?', and every later one gets an '&' before it.
        if (url.charAt(url.length() - 1) != '?') url.append('&');
        url.append(enc(name)).append('=').append(enc(value == null ? "" : value));
    }

    private static String enc(String value) {
        try {
            // URLEncoder uses form encoding, so a space becomes '+', and reserved characters such
            // as '&' in a keyword are percent-encoded.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            return value;
        }
    }
}
