package cn.velrelin.ishequ.androidpos.voice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CashierVoiceConverterTest {

    @Test
    public void readsTensTenThousandsAndZerosAsSpoken() {
        assertEquals(slices("num_10", "num_2"), spoken("12"));
        assertEquals(slices("num_2", "num_10"), spoken("20.00"));
        assertEquals(slices("num_1", "num_hundred", "num_0", "num_5"), spoken("105"));
        assertEquals(slices("num_1", "num_wan", "num_0", "num_5", "num_hundred"), spoken("10500"));
        assertEquals(slices("num_1", "num_wan", "num_1", "num_thousand"), spoken("11000"));
        assertEquals(slices("num_0", "num_dot", "num_0", "num_5"), spoken("0.05"));
        assertEquals(slices("num_4", "num_hundred", "num_6", "num_10", "num_6", "num_dot", "num_5"), spoken("466.50"));
    }

    @Test
    public void emptyBadAndNegativeAmountsAreZeroYuan() {
        for (String amount : new String[]{null, "", "abc", "-3.00"}) {
            assertEquals(amount, slices("num_0"), spoken(amount));
        }
    }

    /** The slices between the opening and the closing yuan, which every announcement has. */
    private static List<String> spoken(String amount) {
        List<String> all = CashierVoiceConverter.convert(amount);
        assertEquals(CashierVoiceConverter.VOICE_PREFIX_VELRELIN, all.get(0));
        assertEquals(CashierVoiceConverter.VOICE_YUAN, all.get(all.size() - 1));
        return all.subList(1, all.size() - 1);
    }

    private static List<String> slices(String... names) {
        String[] files = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = names[i] + ".wav";
        }
        return Arrays.asList(files);
    }
}
