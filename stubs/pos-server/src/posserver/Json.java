package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers to read request bodies leniently (numbers may come as JSON numbers or numeric
 * strings) and to write answers with the number forms the app's Gson readers expect.
 */
final class Json {
    private Json() {
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof BigDecimal) return new JsonPrimitive(plain((BigDecimal) v));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A plain (never exponent) form, so 10 stays 10 and not 1E+1. */
    static BigDecimal plain(BigDecimal v) {
        return new BigDecimal(v.toPlainString());
    }

    /** Money with two decimals, as a JSON number: 12.5 → 12.50. */
    static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    /** Money as text ("12.50"), for answers the app reads as Map (Gson would show 12.5 as "12.5"). */
    static String moneyText(BigDecimal v) {
        return money(v).toPlainString();
    }

    /** A quantity without trailing zeros ("5", "1.5"), as text. */
    static String qtyText(BigDecimal v) {
        if (v == null) return "0";
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** A quantity without trailing zeros, as a JSON number. */
    static BigDecimal qty(BigDecimal v) {
        return new BigDecimal(qtyText(v));
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            // Gson writes whole doubles from a Java Map as 7.0; an id sent that way means 7.
            if (p.isNumber()) return qtyText(p.getAsBigDecimal());
            return p.getAsString();
        }
        return e.toString();
    }

    /** Text trimmed, or null when absent or blank. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    /** A number sent as a JSON number or numeric text; null when absent or blank. */
    static BigDecimal dec(JsonObject o, String key, String label) {
        String s = text(o, key);
        if (s == null) return null;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad(label + "格式不正确: " + s);
        }
    }

    /** true/false, 1/0 or their text forms; null when absent. */
    static Boolean bool(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return p.getAsBigDecimal().signum() != 0;
            String s = p.getAsString().trim();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) return new JsonArray();
        return o.getAsJsonArray(key);
    }

    static JsonObject objAt(JsonArray a, int i) {
        JsonElement e = a.get(i);
        if (!e.isJsonObject()) throw ApiError.bad("明细第 " + (i + 1) + " 行格式不正确");
        return e.getAsJsonObject();
    }

    static BigDecimal decOr(JsonObject o, String key, BigDecimal fallback) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return fallback;
        try {
            return o.get(key).getAsBigDecimal();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static int intOr(JsonObject o, String key, int fallback) {
        BigDecimal d = decOr(o, key, null);
        return d == null ? fallback : d.intValue();
    }

    static String strOr(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }
}
