/*
 * Stand-in for the Sunmi device SDK: the byte helpers behind ESCUtil (slicing and merging arrays,
 * decimal strings, bitmaps to printer raster bytes, divider lines, QR and bar codes drawn with
 * com.google.zxing). Written for this project from its callers; not the vendor's code.
 */
package com.sunmi.devicesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Static helpers. Images become ESC/POS raster bit images: one bit per dot, 1 = black, most
 * significant bit leftmost; a pixel is black when it is mostly opaque and darker than mid grey.
 */
public class BytesUtil {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    private BytesUtil() {
    }

    /** A copy of length bytes of src from start. */
    public static byte[] getBytes(byte[] src, int start, int length) {
        return Arrays.copyOfRange(src, start, start + length);
    }

    /** a followed by b; null counts as empty. */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        return byteMerger(new byte[][]{a, b});
    }

    /** The arrays one after another; null ones count as empty. */
    public static byte[] byteMerger(byte[][] parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * Packs a string of decimal digits two per byte, as bar code set C does: "123456" gives
     * {12, 34, 56}; an odd last digit takes a byte of its own. Throws NumberFormatException for a
     * character that is not a digit.
     */
    public static byte[] getBytesFromDecString(String dec) {
        int length = dec.length();
        byte[] result = new byte[(length + 1) / 2];
        for (int i = 0; i < result.length; i++) {
            String pair = dec.substring(2 * i, Math.min(2 * i + 2, length));
            if (!pair.chars().allMatch(c -> c >= '0' && c <= '9')) {
                throw new NumberFormatException("Not a decimal string: " + dec);
            }
            result[i] = (byte) Integer.parseInt(pair);
        }
        return result;
    }

    /**
     * The parameters and data of a raster bit image (what follows "GS v 0 m"): xL xH (bytes per
     * row), yL yH (rows), then the rows.
     */
    public static byte[] getBytesFromBitMap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] black = new boolean[width * height];
        for (int i = 0; i < pixels.length; i++) {
            black[i] = isBlack(pixels[i]);
        }
        return rasterParams(width, height, black);
    }

    /**
     * The bitmap as complete "ESC * m nL nH d1..dk" column images, one per stripe of 8 dots (mode
     * 0 or 1) or 24 dots (mode 32 or 33), each followed by LF, with line spacing set to 0 before
     * ("ESC 3 0") and back to the default after ("ESC 2").
     */
    public static byte[] getBytesFromBitMap(Bitmap bitmap, int mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int stripeBytes = mode >= 32 ? 3 : 1;
        int stripeHeight = stripeBytes * 8;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ESC);
        out.write('3');
        out.write(0);
        for (int top = 0; top < height; top += stripeHeight) {
            out.write(ESC);
            out.write('*');
            out.write(mode);
            out.write(width & 0xFF);
            out.write((width >> 8) & 0xFF);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < stripeBytes; k++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = top + k * 8 + bit;
                        if (y < height && isBlack(pixels[y * width + x])) {
                            b |= 0x80 >> bit;
                        }
                    }
                    out.write(b);
                }
            }
            out.write(LF);
        }
        out.write(ESC);
        out.write('2');
        return out.toByteArray();
    }

    /** The bitmap resized to width x height, or the bitmap itself when it already has that size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap turned clockwise by degrees, or the bitmap itself for a whole turn. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A divider across totalWidth dots: 0 a solid line 2 dots thick; 1 an empty line (LF); 2 a
     * strong dashed line (8 dots on, 8 off, 2 dots thick) then LF; 3 a weak dashed line (4 on, 4
     * off, 1 dot thick) then LF. Other modes give an empty line.
     */
    public static byte[] initLine1(int totalWidth, int dividerMode) {
        int rows;
        switch (dividerMode) {
            case 0:
            case 2:
                rows = 2;
                break;
            case 3:
                rows = 1;
                break;
            default:
                return new byte[]{LF};
        }
        boolean[] black = new boolean[totalWidth * rows];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < totalWidth; x++) {
                boolean on;
                if (dividerMode == 0) {
                    on = true;
                } else if (dividerMode == 2) {
                    on = (x / 8) % 2 == 0;
                } else {
                    on = (x / 4) % 2 == 0;
                }
                black[y * totalWidth + x] = on;
            }
        }
        byte[] line = rasterCommand(totalWidth, rows, black);
        return dividerMode == 0 ? line : byteMerger(line, new byte[]{LF});
    }

    /**
     * A QR code of size x size dots (text in UTF-8) as a complete "GS v 0" raster command.
     */
    public static byte[] getZXingQRCode(String data, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
            return rasterCommand(matrix);
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }

    /**
     * A bar code at least width x height dots as a complete "GS v 0" raster command. symbology as
     * in the printer's "GS k": 0 UPC-A, 1 UPC-E, 2 EAN-13, 3 EAN-8, 4 CODE39, 5 ITF, 6 CODABAR,
     * 7 CODE93, 8 and above CODE128.
     */
    public static byte[] getZXingBarCode(String data, int symbology, int height, int width) throws WriterException {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(data, barcodeFormat(symbology), width, height);
            return rasterCommand(matrix);
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }

    private static BarcodeFormat barcodeFormat(int symbology) {
        switch (symbology) {
            case 0:
                return BarcodeFormat.UPC_A;
            case 1:
                return BarcodeFormat.UPC_E;
            case 2:
                return BarcodeFormat.EAN_13;
            case 3:
                return BarcodeFormat.EAN_8;
            case 4:
                return BarcodeFormat.CODE_39;
            case 5:
                return BarcodeFormat.ITF;
            case 6:
                return BarcodeFormat.CODABAR;
            case 7:
                return BarcodeFormat.CODE_93;
            default:
                return BarcodeFormat.CODE_128;
        }
    }

    private static boolean isBlack(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 128;
    }

    private static byte[] rasterCommand(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        boolean[] black = new boolean[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                black[y * width + x] = matrix.get(x, y);
            }
        }
        return rasterCommand(width, height, black);
    }

    /** "GS v 0 0" (normal size) followed by {@link #rasterParams}. */
    private static byte[] rasterCommand(int width, int height, boolean[] black) {
        return byteMerger(new byte[]{GS, 'v', '0', 0}, rasterParams(width, height, black));
    }

    /** xL xH yL yH and the rows of a width x height image, black given row by row. */
    private static byte[] rasterParams(int width, int height, boolean[] black) {
        int rowBytes = (width + 7) / 8;
        byte[] result = new byte[4 + rowBytes * height];
        result[0] = (byte) (rowBytes & 0xFF);
        result[1] = (byte) ((rowBytes >> 8) & 0xFF);
        result[2] = (byte) (height & 0xFF);
        result[3] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (black[y * width + x]) {
                    result[4 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return result;
    }
}
