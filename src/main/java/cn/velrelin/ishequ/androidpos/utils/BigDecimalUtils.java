package cn.velrelin.ishequ.androidpos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /** a × b, rounded half-up to the given scale. */
    public static String mul(double a, double b, int scale) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
