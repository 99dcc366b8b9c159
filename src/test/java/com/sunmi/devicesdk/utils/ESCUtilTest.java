package com.sunmi.devicesdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ESCUtilTest {

    @Test
    public void linesFillThePaperWidth() {
        byte[] line = ESCUtil.printLine('-', 80, 1, 1);
        assertEquals(576 / 12 + 1, line.length); // 80 mm paper: 48 characters of 12 dots
        assertEquals('-', line[0]);
        assertEquals('\n', line[48]);
        assertEquals(384 / 12 + 1, ESCUtil.printLine('-', 58, 1, 1).length);

        // a solid divider on 58 mm paper: raster image 48 bytes wide, 2 rows, all black
        byte[] divider = ESCUtil.printLine(58, 0);
        assertArrayEquals(new byte[]{ESCUtil.GS, 'v', '0', 0, 48, 0, 2, 0}, Arrays.copyOf(divider, 8));
        assertEquals(8 + 96, divider.length);
        assertEquals((byte) 0xFF, divider[divider.length - 1]);

        assertArrayEquals(new byte[]{ESCUtil.LF, ESCUtil.LF, ESCUtil.LF}, ESCUtil.nextLine(3));
    }

    @Test
    public void codeCommandsCarryTheirData() {
        // set C bar code: out-of-range width and height fall back to 2 and 162, digits packed in pairs
        byte[] bar = ESCUtil.getPrintBarCode("123456", 10, 0, 9, 2);
        assertArrayEquals(new byte[]{ESCUtil.GS, 0x66, 1, ESCUtil.GS, 0x48, 2, ESCUtil.GS, 0x77, 2,
                ESCUtil.GS, 0x68, (byte) 162, ESCUtil.LF}, Arrays.copyOf(bar, 13));
        assertArrayEquals(new byte[]{12, 34, 56}, Arrays.copyOfRange(bar, bar.length - 3, bar.length));

        // QR code data is stored with its length + 3 in two bytes, low first
        String qr = new String(ESCUtil.getPrintQRCode("ABC", 4, 1), StandardCharsets.ISO_8859_1);
        assertTrue(qr.contains("\u001D(k\u0006\u00001P0ABC"));

        assertArrayEquals(new byte[]{ESCUtil.GS, 0x56, 66, 5}, ESCUtil.cutter((byte) 66, (byte) 5));
        assertArrayEquals(new byte[]{ESCUtil.GS, 0x56, 1}, ESCUtil.cutter((byte) 1, (byte) 5));
    }
}
