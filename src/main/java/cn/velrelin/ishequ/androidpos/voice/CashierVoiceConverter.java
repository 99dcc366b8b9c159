/*
 * Turns an amount string into the ordered list of voice-slice file names that speak it in Chinese.
 * Every result starts with the success prompt and ends with the yuan unit. convert first reduces
 * the amount to whole cents. It then speaks the integer part through convertIntegerToVoice and
 * convertUnderWan, which split it into ten-thousand groups and thousand, hundred, ten and unit
 * digits and add the zero slices needed between them. Last, it reads at most two cent digits after
 * the dot slice, with getDigitVoice mapping each single digit to its file.
 */
package cn.velrelin.ishequ.androidpos.voice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地收银语音切片解析引擎
 * 负责将金额数字解析为标准的语音文件指令序列
 */
public class CashierVoiceConverter {

    // 预置的语音切片文件名常量
    public static final String VOICE_PREFIX_VELRELIN = "velrelin_pay_success.wav";
    public static final String VOICE_DOT = "num_dot.wav";
    public static final String VOICE_YUAN = "unit_yuan.wav";

    /**
     * 将金额字符串转换为语音切片文件列表
     * @param amountStr 金额数字 (例如 "21.00", "466.50")
     * @return 语音切片文件列表
     */
    public static List<String> convert(String amountStr) {
        List<String> resultList = new ArrayList<>();
        resultList.add(VOICE_PREFIX_VELRELIN);

        if (amountStr == null || amountStr.trim().isEmpty()) {
            resultList.add("num_0.wav");
            resultList.add(VOICE_YUAN);
            return resultList;
        }

        BigDecimal bd;
        try {
            // Rounds to two decimals half-up, so "21.005" becomes 21.01; text BigDecimal cannot
            // parse is read as zero yuan.
            bd = new BigDecimal(amountStr.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            resultList.add("num_0.wav");
            resultList.add(VOICE_YUAN);
            return resultList;
        }

        // Zero, negative amounts and amounts that round to zero, such as "0.004", all take the
        // zero-yuan path.
        long totalCents = bd.multiply(new BigDecimal(100)).longValue();
        if (totalCents <= 0) {
            resultList.add("num_0.wav");
            resultList.add(VOICE_YUAN);
            return resultList;
        }

        long yuan = totalCents / 100;
        int cents = (int) (totalCents % 100);

        // 1. 解析整数部分
        if (yuan == 0) {
            // Amounts under one yuan still say zero before the dot, e.g. "0.50" gives num_0,
            // num_dot, num_5.
            resultList.add("num_0.wav");
        } else {
            convertIntegerToVoice(yuan, resultList);
        }

        // 2. 处理小数点
        if (cents > 0) {
            resultList.add(VOICE_DOT);
            // The first cent digit is always spoken, even when it is 0, but a trailing 0 is
            // dropped: 0.05 reads dot-0-5 and 0.50 reads dot-5.
            int cDigit1 = cents / 10;
            int cDigit2 = cents % 10;
            resultList.add(getDigitVoice(cDigit1));
            if (cDigit2 > 0) {
                resultList.add(getDigitVoice(cDigit2));
            }
        }

        resultList.add(VOICE_YUAN);
        return resultList;
    }

    public static void convertIntegerToVoice(long n, List<String> result) {
        // Example 10005: w=1 gives num_1 and num_wan, the remainder 5 is under 1000 so num_0 is
        // inserted, then num_5; for 12000 the remainder 2000 needs no zero.
        if (n >= 10000) {
            // 处理万位及以上
            long w = n / 10000;
            convertUnderWan(w, result);
            result.add("num_wan.wav");
            n %= 10000;
            if (n > 0 && n < 1000) {
                result.add("num_0.wav"); // 中间跨万跳零
            }
        }
        if (n > 0) {
            convertUnderWan(n, result);
        }
    }

    /**
     * Speaks one group of up to four digits; hasPrev records whether a higher digit was spoken,
     * which decides zero insertion and whether a leading ten is read as a bare num_10.
     */
    private static void convertUnderWan(long n, List<String> result) {
        int q = (int) (n / 1000);
        int b = (int) ((n % 1000) / 100);
        int s = (int) ((n % 100) / 10);
        int g = (int) (n % 10);
        
        boolean hasPrev = false;

        if (q > 0) {
            result.add(getDigitVoice(q));
            result.add("num_thousand.wav");
            hasPrev = true;
        }

        if (b > 0) {
            result.add(getDigitVoice(b));
            result.add("num_hundred.wav");
            hasPrev = true;
        } else {
            // 跨位跳零处理
            if (hasPrev && (s > 0 || g > 0)) {
                result.add("num_0.wav");
            }
        }

        if (s > 0) {
            // 拾位特殊处理：无前置位且十位为 1 时只读 num_10.wav (如 12 读作 "十二")
            if (s == 1 && !hasPrev) {
                result.add("num_10.wav");
            } else {
                result.add(getDigitVoice(s));
                result.add("num_10.wav");
            }
        } else {
            // 百位非零、十位为零且个位非零时补零 (如 105 读作 一百零五)
            if (hasPrev && g > 0 && b > 0) {
                result.add("num_0.wav");
            }
        }

        if (g > 0) {
            result.add(getDigitVoice(g));
        }
    }

    /**
     * Any value outside 1 to 9, including 0, maps to num_0.wav.
     */
    private static String getDigitVoice(int d) {
        switch (d) {
            case 1: return "num_1.wav";
            case 2: return "num_2.wav";
            case 3: return "num_3.wav";
            case 4: return "num_4.wav";
            case 5: return "num_5.wav";
            case 6: return "num_6.wav";
            case 7: return "num_7.wav";
            case 8: return "num_8.wav";
            case 9: return "num_9.wav";
            default: return "num_0.wav";
        }
    }
}
