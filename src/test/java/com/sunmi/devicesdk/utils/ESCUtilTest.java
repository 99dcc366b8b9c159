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
        // GS ! 0, then 80 mm paper: 48 characters of 12 dots, then GS ! 0 again
        assertEquals(3 + 576 / 12 + 1 + 3, line.length);
        assertArrayEquals(new byte[]{ESCUtil.GS, 0x21, 0}, Arrays.copyOf(line, 3));
        assertEquals('-', line[3]);
        assertEquals('\n', line[51]);
        assertEquals(3 + 384 / 12 + 1 + 3, ESCUtil.printLine('-', 58, 1, 1).length);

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

    @Test
    public void textInACodePageBarCodeAndFormatting() throws Exception {
        // index 1 is PC850 (ESC t 2), where 'é' is 0x82; 58 mm paper holds 32 characters
        assertArrayEquals(new byte[]{ESCUtil.FS, 0x2E, ESCUtil.ESC, 0x74, 2}, ESCUtil.setTextCharacter(1));
        byte[] line = new byte[33];
        Arrays.fill(line, (byte) ' ');
        System.arraycopy(new byte[]{'C', 'a', 'f', (byte) 0x82}, 0, line, 0, 4);
        System.arraycopy(new byte[]{'1', ',', '5', '0'}, 0, line, 28, 4);
        line[32] = ESCUtil.LF;
        assertArrayEquals(line, ESCUtil.printTexts(58, 1, 1, 1, new float[]{1, 1}, new int[]{0, 2},
                new String[]{"Café", "1,50"}));

        // CODE128 code set B after the 13 setup bytes: GS k 73, length of "{B" + data, "{B", data
        byte[] bar = ESCUtil.getPrintBarCode("No.42", 9, 80, 2, 0);
        assertArrayEquals(new byte[]{ESCUtil.GS, 0x6B, 73, 7, '{', 'B', 'N', 'o', '.', '4', '2'},
                Arrays.copyOfRange(bar, 13, bar.length));

        assertArrayEquals(new byte[]{ESCUtil.ESC, 0x61, 1}, ESCUtil.alignCenter());
        assertArrayEquals(new byte[]{ESCUtil.ESC, 0x45, 1}, ESCUtil.boldOn());
        assertArrayEquals(new byte[]{ESCUtil.ESC, 0x45, 0}, ESCUtil.boldOff());
        assertArrayEquals(new byte[]{ESCUtil.GS, 0x56, 0}, ESCUtil.cutter());
        assertArrayEquals(new byte[]{ESCUtil.FS, 0x21, 4}, ESCUtil.selectChinesePrintMode(4));
    }

    @Test
    public void wrappedColumnTooNarrowForItsNextCharacterEnds() throws Exception {
        // index 17 is GB18030, where U+20000 takes four bytes; the first column is 2 of 32 wide
        byte[] line = new byte[33];
        Arrays.fill(line, (byte) ' ');
        line[2] = 'x';
        line[32] = ESCUtil.LF;
        assertArrayEquals(line, ESCUtil.printTextsAutoWrap(58, 17, 1, 1, new float[]{2, 30}, new int[]{0, 0},
                new String[]{"\uD840\uDC00", "x"}));
    }
}
