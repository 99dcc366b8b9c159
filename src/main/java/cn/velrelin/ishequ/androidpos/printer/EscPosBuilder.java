/*
 * Accumulates ESC/POS printer commands and encoded text in an in-memory byte buffer through
 * chained calls, each appending bytes and returning the same builder. Text is encoded with one
 * charset and falls back to the platform default, and the layout helpers measure byte lengths the
 * same way so their padding matches the printed bytes. Both constructors emit the ESC @ initialize
 * command first, and build() returns a copy of everything appended so far.
 */
package cn.velrelin.ishequ.androidpos.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EscPosBuilder {

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Used both to encode text and to measure padding widths; if encoding with it throws, the
     * platform default encoding is used instead.
     */
    private String charset = "";

    public EscPosBuilder() {
        init();
    }

    public EscPosBuilder(String charset) {
        this.charset = charset;
        init();
    }

    public EscPosBuilder init() {
        write(new byte[]{0x1B, 0x40});
        return this;
    }

    public EscPosBuilder align(int align) {
        write(new byte[]{0x1B, 0x61, (byte) align});
        return this;
    }

    public EscPosBuilder bold(boolean bold) {
        write(new byte[]{0x1B, 0x45, (byte) (bold ? 1 : 0)});
        return this;
    }

    /**
     * GS ! takes width in the high nibble and height in the low nibble, so 1 doubles both, 2
     * doubles width only and 3 doubles height only; any other value sends 0, which is normal size.
     */
    public EscPosBuilder fontSize(int size) {
        byte param = 0;
        if (size == 1) {
            param = 0x11;
        } else if (size == 2) {
            param = 0x10;
        } else if (size == 3) {
            param = 0x01;
        }
        write(new byte[]{0x1D, 0x21, param});
        return this;
    }

    /**
     * A null string appends nothing.
     */
    public EscPosBuilder text(String text) {
        if (text != null) {
            try {
                write(text.getBytes(charset));
            } catch (Exception e) {
                write(text.getBytes());
            }
        }
        return this;
    }

    public EscPosBuilder line(String text) {
        text(text);
        feed(1);
        return this;
    }

    public EscPosBuilder feed(int lines) {
        for (int i = 0; i < lines; i++) {
            write(new byte[]{0x0A});
        }
        return this;
    }

    public EscPosBuilder divide(int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < width; i++) sb.append("-");
        return line(sb.toString());
    }

    /**
     * Spacing is counted in encoded bytes, not characters, so multibyte text lines up: left 4
     * bytes, right 6, total 32 gives 22 spaces; if the two sides already exceed the total, one
     * space is kept and the line runs longer.
     */
    public EscPosBuilder twoColumn(String left, String right, int totalBytes) {
        int lLen = getByteLength(left);
        int rLen = getByteLength(right);
        int spacing = Math.max(1, totalBytes - lLen - rLen);
        StringBuilder sb = new StringBuilder(left);
        for (int i = 0; i < spacing; i++) sb.append(" ");
        sb.append(right);
        return line(sb.toString());
    }
    /**
     * The title gets its own line, then the price and quantity are pushed right by at least two
     * spaces; price "12.00" and qty "x2" with total 32 give a gap of 25, so the line is 25 + 5 + 2
     * + 2 = 34 bytes.
     */
    public EscPosBuilder rowItem(String title, String price, String qty, int totalBytes) {
        this.line(title);
        int priceLen = getByteLength(price);
        int qtyLen = getByteLength(qty);
        int gap = Math.max(2, totalBytes - priceLen - qtyLen);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gap; i++) sb.append(" ");
        sb.append(price).append("  ").append(qty);
        return this.line(sb.toString());
    }

    /**
     * Three line feeds are written before GS V with mode 1.
     */
    public EscPosBuilder cut() {
        feed(3);
        write(new byte[]{0x1D, 0x56, 0x01});
        return this;
    }

    /**
     * Sends ESC p for drawer pin 0, followed by the two pulse-timing bytes.
     */
    public EscPosBuilder openDrawer() {
        write(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA});
        return this;
    }

    /**
     * ByteArrayOutputStream inherits the IOException declaration from OutputStream but does not
     * throw it for an in-memory buffer, so the exception is swallowed.
     */
    private void write(byte[] b) { try { buffer.write(b); } catch (IOException ignored) {} }

    /**
     * Uses the same charset and fallback as text(), so measured widths equal the bytes actually
     * written; null counts as zero.
     */
    private int getByteLength(String text) {
        if (text == null) return 0;
        try { return text.getBytes(charset).length; } catch (Exception e) { return text.getBytes().length; }
    }

    public byte[] build() {
        return buffer.toByteArray();
    }
}
