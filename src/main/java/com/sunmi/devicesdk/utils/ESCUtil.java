package com.sunmi.devicesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.WriterException;
import com.sunmi.devicemanager.exception.DeviceManagerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * <p>ESC Instruction Utility</p>
 *
 */
public class ESCUtil {
    // control characters
    /** EOT End Of Transmission */
    public final static byte EOT = 0x04;
    /** ENQ Enquiry */
    public final static byte ENQ = 0x05;
    /** HT Horizontal Tabulation */
    public final static byte HT = 0x09;
    /** LF Line Feed */
    public final static byte LF = 0x0A;
    /** FF Form Feed */
    public final static byte FF = 0x0C;
    /** CR Carriage Return */
    public final static byte CR = 0x0D;
    /** DLE Data Link Escape */
    public final static byte DLE = 0x10;
    /** CAN Cancel */
    public final static byte CAN = 0x18;
    /** Escape */
    public final static byte ESC = 0x1B;
    /** FS File Separator */
    public final static byte FS = 0x1C;
    /** GS Group Separator */
    public final static byte GS = 0x1D;
    /** RS Record Separator */
    public final static byte RS = 0x1E;
    /** Blank Space */
    public final static byte SP = 0x20;

    public static final String[] mStrings = new String[]{"IBM437", "IBM850", "IBM860", "IBM863", "IBM865",
            "IBM857", "x-IBM737", "ISO-8859-7", "windows-1252", "IBM866", "IBM852", "IBM00858", "x-windows-874",
            "IBM775", "IBM855", "IBM862", "IBM864", "GB18030",
            // 18-20 (FS C 1, 2, 255): code systems neither this file nor the public protocol names
            "", "", ""};
    /**
     * <p>机械检测纸张</p>
     * <p>对于使用机械按键移动到下一张纸的所有权的纸张, </p>
     * <p> 如果有黑色标签和黑线间隙，则反复检测黑线间隙的长度，
     * 直到它有效检测到黑暗为止标记或有效的测试黑下线。</p>
     * 
     * @param checkMode Reserved (fill with 0), Set the operation mode of
     *                  mechanical sensing to move to the next ticket.
     *                  <p>0x00 Perform mechanical sensing, check black spaces</p>
     *                  <p>0x01 Mechanical sensing and more than two consecutive detections </p>
     *                  <p>Found non-white (gray and black).</p>
     * @return
     */
    public static byte[] pageCheckMechanicalAssembly(int checkMode) {
        // vendor command: its bytes are neither in this file nor in the public ESC/POS set
        return new byte[]{};
    }

    /**
     * <p>设置行间距</p>
     * @param lineDistance 行间距
     * @param lineHeight 行高度
     * @return
     */
    public static byte[] setLineWrap(int lineDistance, int lineHeight) {
        byte[] result = new byte[4];
        result[0] = RS;
        result[1] = 0x52;
        result[2] = (byte) lineDistance;
        result[3] = (byte) lineHeight;
        return result;
    }

    /**
     * <p>Set the number of lines above and below</p>
     * 
     * @param aboveLine 单位 pix
     * @return
     */
    public static byte[] setPageReturn(int aboveLine) {
        // vendor command: its bytes are neither in this file nor in the public ESC/POS set
        return new byte[]{};
    }

    /**
     * <p>启动一页检测模式，检测一页的长度/size</p>
     * 
     * @return
     */
    public static byte[] feedPageStartStudy() {
        byte[] result = new byte[2];
        result[0] = RS;
        result[1] = 0x54;
        return result;
    }

    /**
     * <p>触发一页检测模式检测一条回行，返回到起线(RS t)开始并将长度/大小转入指定页模式下的存储器/CM</p>
     *
     * @param characterLineHeight 指定页纸内每行字符的高度
     * @return
     */
    public static byte[] feedPageEnd(int characterLineHeight) {
        byte[] result = new byte[3];
        result[0] = RS;
        result[1] = 0x74;
        result[2] = (byte) characterLineHeight;
        return result;
    }

    /**
     * <p>赋给进纸键在页面模式下进纸功能/CM</p>
     * 
     * @return
     */
    public static byte[] setPageFeed() {
        byte[] result = new byte[2];
        result[0] = RS;
        result[1] = 0x70;
        return result;
    }

    /**
     * <p>为页打印模式指定浓度和打印时间/HM</p>
     *
     * @param level 对指定的温度设置加热元件
     * @param time  指定每行(每点行)加热元件的激活时间 单位 10uS
     * @return
     */
    public static byte[] setPageDarkness(int level, int time) {
        byte[] result = new byte[4];
        result[0] = RS;
        result[1] = 0x53;
        result[2] = (byte) level;
        result[3] = (byte) time;
        return result;
    }

    /**
     * <p>设置传感器检测阈值</p>
     *
     * @param value 单位 uv
     * @return
     */
    public static byte[] setpaperSensorThreshold(int value) {
        byte[] result = new byte[3];
        result[0] = RS;
        result[1] = 0x73;
        result[2] = (byte) value;
        return result;
    }

    /**
     * <p>在HM的页模式数据存储转移，合并/ PM</p>
     *
     * @return
     */
    public static byte[] setPageFlag() {
        byte[] result = new byte[2];
        result[0] = GS;
        result[1] = 0x0C;
        return result;
    }

    /**
     * <p>在打印设置页模块/本模块</p>
     * 
     * @return
     */
    public static byte[] setPageMode(boolean pageMode) {
        // ESC L page mode, ESC S standard mode
        return new byte[]{ESC, (byte) (pageMode ? 0x4C : 0x53)};
    }

    /**
     * <p>获取打印机的状态</p>
     * 
     * 
     * @return
     */
    public static byte[] getState() {
        byte[] result = new byte[2];
        result[0] = ESC;
        result[1] = 0x76;
        return result;
    }

    /**
     * <p>初始化打印机并将该模式设置为本机器模式</p>
     * <p>初始化打印机时，下载的字符无法清除。</p>
     *
     * @return
     */
    public static byte[] initPrinter() {
        byte[] result = new byte[2];
        result[0] = ESC;
        result[1] = 0x40;
        return result;
    }

    /**
     * <p>设置一般浓度</p>
     *
     * @param level 浓度等级
     * @return
     */
    public static byte[] setPrinterDarkness(int level) {
        // vendor command (cf. RS S in setPageDarkness): its bytes and level range are not in this file
        return new byte[]{};
    }

    /**
     * <p>打印二维码</p>
     * @param data 二维码内容
     * @param modeSize 模块大小
     * @param errorLevel 可修改等级
     * @return
     */
    public static byte[] getPrintQRCode(String data, int modeSize, int errorLevel) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            bout.write(ESCUtil.setQRCodeSize(modeSize));
            bout.write(ESCUtil.setQRCodeErrorLevel(errorLevel));
            bout.write(getQCodeBytes(data));
            bout.write(ESCUtil.getBytesForPrintQRCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bout.toByteArray();
    }

    /**
     * <p>打印二维码，自定义生成宽高尺寸</p>
     *
     * @param data 二维码内容
     * @param pixel 二维码尺寸长宽
     * @return
     * @throws WriterException
     */
    public static byte[] getPrintQRCode2(String data, int pixel) throws WriterException {
        // nothing to add: getZXingQRCode returns a whole GS v 0 command
        return BytesUtil.byteMerger(new byte[]{}, BytesUtil.getZXingQRCode(data, pixel));
    }

    /**
     * <p>打印条形码</p>
     *
     * @param data 条形码内容
     * @param symbology 可选类型 0<=v<=10
     * @param height 单位 pix
     * @param width 单位 pix
     * @param textPosition 选择打印可读汉字 0, no print; 1, above 2, below; 3, both
     * @return
     */
    public static byte[] getPrintBarCode(String data, int symbology, int height, int width, int textPosition) {
        if (symbology < 0 || symbology > 10) {
            return new byte[]{LF};
        }
        if (width < 2 || width > 6) {
            width = 2;
        }
        if (textPosition < 0 || textPosition > 3) {
            textPosition = 0;
        }
        if (height < 1 || height > 255) {
            height = 162;
        }

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {

            bout.write(new byte[]{GS, 0x66, 0x01,// font
                    GS, 0x48, (byte) textPosition,// label
                    GS, 0x77, (byte) width,// width
                    GS, 0x68, (byte) height,// height
                    LF});
            byte[] printDataBuf;
            if (symbology == 10) {
                printDataBuf = BytesUtil.getBytesFromDecString(data);
            } else {
                printDataBuf = data.getBytes("US-ASCII");
            }
            if (symbology > 7) {
                // CODE128 (73) with code set A, B or C: {A, {B, {C before the data
                bout.write(new byte[]{GS, 0x6B, 0x49, (byte) (printDataBuf.length + 2),
                        0x7B, (byte) (0x41 + symbology - 8)});
            } else {
                bout.write(new byte[]{GS, 0x6B, (byte) (65 + symbology), (byte) printDataBuf.length});
            }
            bout.write(printDataBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bout.toByteArray();
    }

    /**
     * <p>打印条形码</p>
     * @param data 条形码内容
     * @param symbology 可选类型
     * @param pixelWidth 长度
     * @param pixelHeight 宽度
     * @return
     * @throws WriterException
     */
    public static byte[] getPrintBarCode2(String data, int symbology, int pixelWidth,
                                          int pixelHeight) throws WriterException {
        // nothing to add: getZXingBarCode returns a whole GS v 0 command
        return BytesUtil.byteMerger(new byte[]{}, BytesUtil.getZXingBarCode(
                data, symbology, pixelHeight, pixelWidth));
    }

    /**
     * <p>打印图片</p>
     * @param bmp 图片
     * @param pageWidth 纸张宽度
     * @param bmpWidth 图片宽度
     * @param bmpHeight 图片高度
     * @return
     */
    public static byte[] printBitmap(Bitmap bmp, int pageWidth,
                                     int bmpWidth, int bmpHeight) {
        int totalWidth = getTotalWidthForPager(pageWidth);
        if (bmpWidth > totalWidth) {// 宽度大于最大值时按比例缩下来
            bmpHeight = bmpHeight * totalWidth / bmpWidth;
            bmpWidth = totalWidth;
        }
        if (bmp == null || bmpWidth < 0 || bmpHeight < 0) {
            return null;
        }
        bmp = BytesUtil.scaleBitmap(bmp, bmpWidth, bmpHeight);
        return printBitmap(bmp);
    }

    /**
     * <p>打印图片</p>
     * @param bmp 图片
     * @return
     */
    public static byte[] printBitmap(Bitmap bmp) {
        return printBitmap(bmp, 0);
    }

    public static byte[] printBitmap(Bitmap bmp, int pageWidth, int mode,
                                     int bmpWidth, int bmpHeight) {
        int totalWidth = getTotalWidthForPager(pageWidth);
        if (bmpWidth > totalWidth) {// 宽度大于最大值时按比例缩下来
            bmpHeight = bmpHeight * totalWidth / bmpWidth;
            bmpWidth = totalWidth;
        }
        if (bmp == null || bmpWidth < 0 || bmpHeight < 0) {
            return null;
        }
        bmp = BytesUtil.scaleBitmap(bmp, bmpWidth, bmpHeight);
        return printBitmap(bmp, mode);
    }

    public static byte[] printRotateBitmap(Bitmap bmp, int pageWidth, int mode, int rotate,
                                           int bmpWidth, int bmpHeight) {
        int totalWidth = getTotalWidthForPager(pageWidth);
        if (bmpWidth > totalWidth) {// 宽度大于最大值时按比例缩下来
            bmpHeight = bmpHeight * totalWidth / bmpWidth;
            bmpWidth = totalWidth;
        }
        if (bmp == null || bmpWidth < 0 || bmpHeight < 0) {
            return null;
        }
        bmp = BytesUtil.scaleBitmap(bmp, bmpWidth, bmpHeight);
        if (rotate == 1) bmp = BytesUtil.rotateBitmap(bmp, 180);
        return printBitmap(bmp, mode);
    }

    public static byte[] printRotateBitmap(Bitmap bmp, int mode, int rotate) {
        if (rotate == 1) bmp = BytesUtil.rotateBitmap(bmp, 180);
        return printBitmap(bmp, mode);
    }

    public static byte[] printLabelRotateBitmap(Bitmap bmp, int mode, int rotate, int bitmapWidth) {
        if (bmp == null || bitmapWidth < 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect src, dst;
        if (bmp.getWidth() < bitmapWidth) {
            src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            if (rotate == 1) {
                dst = src;
            } else {
                dst = new Rect(bitmapWidth - bmp.getWidth(), 0, bitmapWidth, bmp.getHeight());
            }
        } else {
            src = new Rect(0, 0, bitmapWidth, bmp.getHeight());
            dst = src;
        }
        canvas.drawBitmap(bmp, src, dst, null);
        if (bmp.isRecycled()) {
            bmp.recycle();
        }

        if (rotate == 1) bitmap = BytesUtil.rotateBitmap(bitmap, 180);
        return printBitmap(bitmap, mode);
    }

    public static byte[] printBitmap(Bitmap bmp, int mode) {
        // GS.v.0
        return BytesUtil.byteMerger(new byte[]{GS, 0x76, 0x30, (byte) mode}, BytesUtil
                .getBytesFromBitMap(bmp));
    }

    public static byte[] printBitmap(byte[] data) {
        return BytesUtil.byteMerger(new byte[]{GS, 0x76, 0x30, 0x00}, data);
    }

    public static byte[] selectBitmap(Bitmap bmp, int mode) {
        // nothing to add: getBytesFromBitMap(bmp, mode) writes ESC 3 0, the ESC * lines and ESC 2
        return BytesUtil.byteMerger(
                BytesUtil.byteMerger(new byte[]{}, BytesUtil
                        .getBytesFromBitMap(bmp, mode)), new byte[]{});
    }

    /**
     * <p>打印分割线</p>
     * @param pageWidth 纸张宽度
     * @param dividerMode 0：Press dividing line;
     *                   1：non-dividing line, LF = 1;
     *                   2：strong dashed line LF = 1;
     *                   3：weak dashed lines, LF = 1.
     * @return
     */
    public static byte[] printLine(int pageWidth, int dividerMode) {
        return BytesUtil.initLine1(getTotalWidthForPager(pageWidth), dividerMode);
    }

    /**
     * <p>打印线</p>
     * @param cb 字符
     * @param pageWidth 纸张类型
     * @param width 打印后恢复的字符宽度
     * @param height 打印后恢复的字符高度
     * @return
     */
    public static byte[] printLine(char cb, int pageWidth, int width, int height) {
        int lineLength = getTextLength(pageWidth, 1, 1);
        byte[] line = new byte[lineLength + 1];
        Arrays.fill(line, (byte) cb);
        line[lineLength] = '\n';
        return BytesUtil.byteMerger(new byte[][]{setTextSize(1, 1), line,
                setTextSize(width, height)});
    }

    /**
     * <p>打印空白行</p>
     * @param numbers 行数
     * @return
     */
    public static byte[] nextLine(int numbers) {
        byte[] bytes = new byte[numbers];
        for (int i = 0; i < numbers; i++) {
            bytes[i] = LF;
        }
        return bytes;
    }

    /**
     * <p>Paper feed {@param dots} dots</p>
     * @param dots
     * @return
     */
    public static byte[] feedDots(int dots) {
        return new byte[]{ESC, 74, (byte) dots};
    }

    /**
     * <p>设置字符右侧间距</p>
     * @param charDistance
     * @return
     */
    public static byte[] setCharRightSpance(int charDistance) {
        return new byte[]{ESC, 32, (byte) charDistance};
    }

    /**
     * <p>Set Chinese character space</p>
     * @param leftSpance
     * @param rightSpance
     * @return
     */
    public static byte[] setChineseSpance(int leftSpance, int rightSpance) {
        return new byte[]{FS, 83, (byte) leftSpance, (byte) rightSpance};
    }

    /**
     * <p>字符打印模式</p>
     * @param mode 0-Font A
     *             1-Font B
     *             2-Important
     *             3-Enlarge
     *             4-Underline
     *             5-Super template
     *             6-Lower template
     * @return
     */
    public static byte[] selectPrintMode(int mode) {
        return new byte[]{ESC, 33, (byte) mode};
    }

    /**
     * <p>Select character printing mode</p>
     * 
     * @param mode 0<=v<=7
     * @return
     */
    public static byte[] selectChinesePrintMode(int mode) {
        return new byte[]{FS, 33, (byte) mode};
    }

    /**
     * <p>Set character coefficient</p>
     * 
     * @param width
     * @param height
     * @return
     */
    public static byte[] setTextSize(int width, int height) {
        // GS ! n: width - 1 in bits 4-7, height - 1 in bits 0-3 (0 counts as 1, as in getTextLength)
        return new byte[]{GS, 0x21, (byte) ((Math.max(width - 1, 0) << 4) | Math.max(height - 1, 0))};
    }

    /**
     * <p>Set absolute print position</p>
     * 
     * @param ditsRow
     * @param dotsColumn
     * @return
     */
    public static byte[] setAbsPositionPrint(int ditsRow, int dotsColumn) {
        return new byte[]{ESC, 36, (byte) ditsRow, (byte) dotsColumn};
    }

    /**
     * <p>Underline 1 dots are wide</p>
     * 
     * @return
     */
    public static byte[] underlineWithOneDotWidthOn() {
        return new byte[]{ESC, 0x2D, 0x01};
    }

    /**
     * <p>在线1点，宽Chinese-character</p>
     *
     * @return
     */
    public static byte[] underlineWithOneDotChineseWidthOn() {
        return new byte[]{FS, 0x2D, 0x01};
    }

    /**
     * <p>Underline 2 dots are wide</p>
     *
     * @return
     */
    public static byte[] underlineWithTwoDotWidthOn() {
        return new byte[]{ESC, 0x2D, 0x02};
    }

    /**
     * <p>Underline wide 2 dots Chinese-character</p>
     *
     * @return
     */
    public static byte[] underlineWithTwoDotChineseWidthOn() {
        return new byte[]{FS, 0x2D, 0x02};
    }

    /**
     * <p>Cancel the underline</p>
     *
     * @return
     */
    public static byte[] underlineOff() {
        return new byte[]{ESC, 0x2D, 0x00};
    }

    /**
     * <p>Cancel the underline - Chinese</p>
     *
     * @return
     */
    public static byte[] underlineChineseOff() {
        return new byte[]{FS, 0x2D, 0x00};
    }

    /**
     * <p>Select double printing</p>
     *
     * @param status false off, true on.
     * @return
     */
    public static byte[] doublePrint(boolean status) {
        return new byte[]{ESC, 0x47, (byte) (status ? 1 : 0)};
    }

    /**
     * <p>Select bold printing</p>
     *
     * @return
     */
    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 0x01};
    }

    /**
     * <p>Select the normal printing</p>
     *
     * @return
     */
    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0x00};
    }

    /**
     * <p>Select single byte character encoding method</p>
     *
     * @return
     */
    public static byte[] singleByte() {
        byte[] result = new byte[2];
        result[0] = FS;
        result[1] = 0x2E;
        return result;
    }

    /**
     * <p>Select double byte character encoding method</p>
     *
     * @return
     */
    public static byte[] singleByteOff() {
        byte[] result = new byte[2];
        result[0] = FS;
        result[1] = 0x26;
        return result;
    }

    /**
     * <p>Symbol setting</p>
     *
     * @param page 代码页
     * @return
     */
    public static byte[] setCodeSystemSingle(byte page) {
        byte[] result = new byte[3];
        result[0] = ESC;
        result[1] = 0x74;
        result[2] = page;
        return result;
    }

    /**
     * <p>symbol set</p>
     *
     * @param page 代码页
     * @return
     */
    public static byte[] setCodeSystem(byte page) {
        byte[] result = new byte[3];
        result[0] = FS;
        result[1] = 0x43;
        result[2] = page;
        return result;
    }

    /**
     * <p>做文本对齐</p>
     *
     * @return
     */
    public static byte[] alignLeft() {
        return new byte[]{ESC, 0x61, 0x00};
    }

    /**
     * <p>做文本对齐</p>
     *
     * @return
     */
    public static byte[] alignCenter() {
        return new byte[]{ESC, 0x61, 0x01};
    }

    /**
     * <p>做文本对齐</p>
     *
     * @return
     */
    public static byte[] alignRight() {
        return new byte[]{ESC, 0x61, 0x02};
    }

    /**
     * <p>在一行内左右两端打印文本</p>
     *
     * @param pageWidth
     * @param characterSet
     * @param left
     * @param right
     * @param widthScaling
     * @param highScaling
     * @return
     * @throws UnsupportedEncodingException
     */
    public static byte[] printTextLeftRight(int pageWidth, int characterSet,
                                            String left, String right, int widthScaling, int highScaling) throws UnsupportedEncodingException {
        return BytesUtil.byteMerger(getTextLeftRightArrays(pageWidth, left
                        .getBytes(mStrings[characterSet]), right.getBytes(mStrings[characterSet]),
                widthScaling, highScaling), new byte[]{LF});
    }

    // 截取前 length 个字节（不拆分双字节字符），其后以 '.' 补齐
    private static byte[] fillPoints(byte[] data, int length) {
        byte[] src = new byte[length + 3];
        boolean isSplit = false;
        for (int i = 0; i < length; i++) {
            if ((data[i] & 0x80) == 0x80) {
                if (i + 1 == length) {
                    isSplit = true;
                }
                src[i] = data[i++];
                src[i] = data[i];
            } else {
                src[i] = data[i];
            }
        }
        int k = length + (isSplit ? 1 : 0);
        Arrays.fill(src, k, length + 3, (byte) 0x2E);
        return src;
    }

    /**
     * <p>拼接左右文本，中间以空格填充，超长时截断</p>
     *
     * @param pageWidth
     * @param left
     * @param right
     * @param widthScaling
     * @param highScaling
     * @return
     */
    private static byte[] getTextLeftRightArrays(int pageWidth, byte[] left,
                                                 byte[] right, int widthScaling, int highScaling) {
        int length1 = getTextLength(pageWidth, widthScaling, highScaling);
        int length2 = left.length;
        int length3 = right.length;
        int length4 = length1 - length2 - length3;
        if (length4 <= 0) {
            int delta = length3 - 5 + length4;
            if (delta >= 0) {
                right = fillPoints(right, delta + 1);
                return getTextLeftRightArrays(pageWidth, left, right, widthScaling, highScaling);
            } else if (length3 > 4) {
                right = fillPoints(right, 1);
                length4 = delta + length2 - 4;
            } else {
                length4 += length2 - 5;
            }
            left = fillPoints(left, length4 + 1);
            return getTextLeftRightArrays(pageWidth, left, right, widthScaling, highScaling);
        }
        byte[] gap = new byte[length4];
        Arrays.fill(gap, SP);
        return BytesUtil.byteMerger(new byte[][]{left, gap, right});
    }

    /**
     * <p>按权重分列打印一行文本，超长时截断</p>
     *
     * @param pageWidth
     * @param characterSet
     * @param widthScaling
     * @param highScaling
     * @param weight
     * @param align
     * @param text
     * @return
     * @throws UnsupportedEncodingException
     */
    public static byte[] printTexts(int pageWidth, int characterSet,
                                    int widthScaling, int highScaling, float[] weight, int[] align,
                                    String[] text) throws UnsupportedEncodingException {
        int length = getTextLength(pageWidth, widthScaling, highScaling);
        int[] intWeight = getIntWeight(weight, length);
        byte[] result = new byte[length + 1];
        int textPosition = 0;
        int lengthTemp = 0;
        Arrays.fill(result, SP);
        result[length] = LF;
        int weightLength = intWeight.length;

        for (int i = 0; i < weightLength; i++) {
            int wi = intWeight[i];
            wi = textPosition + wi > length ? length - textPosition : wi;
            byte[] textBytes = text[i].getBytes(mStrings[characterSet]);
            lengthTemp = textBytes.length;
            if (lengthTemp <= wi) {

                switch (align[i]) {
                    case 0:
                        System.arraycopy(textBytes, 0, result, textPosition, textBytes.length);
                        break;
                    case 1:
                        lengthTemp = textPosition + (wi - textBytes.length) / 2;
                        System.arraycopy(textBytes, 0, result, lengthTemp, textBytes.length);
                        break;
                    case 2:
                        lengthTemp = textPosition + wi - textBytes.length;
                        System.arraycopy(textBytes, 0, result, lengthTemp, textBytes.length);
                        break;
                    default:
                        throw new DeviceManagerException(-302, "param error!");
                }
            } else {
                if (wi > 4) {
                    textBytes = fillPoints(textBytes, wi - 3);
                    for (int k = 0; k < wi; k++) {
                        result[textPosition + k] = textBytes[k];
                    }
                } else {
                    for (int k = 0; k < wi; k++) {
                        if ((textBytes[k] & 0x80) == 0x80) {
                            if (k + 1 == wi) {
                                break;
                            }
                            result[k + textPosition] = textBytes[k++];
                            result[k + textPosition] = textBytes[k];
                        } else {
                            result[textPosition + k] = textBytes[k];
                        }
                    }
                }
            }
            textPosition += wi;
        }
        return result;
    }

    public static byte[] printTextsAutoWrap(int pageWidth, int characterSet,
                                            int widthScaling, int highScaling, float[] weight, int[] align,
                                            String[] text) throws UnsupportedEncodingException, IOException {
        int length = getTextLength(pageWidth, widthScaling, highScaling);
        int[] intWeight = getIntWeight(weight, length);
        boolean flag;
        int textPosition = 0;
        int lengthTemp;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        int weightLength = intWeight.length;
        int[] textRemaining = new int[weightLength];

        do {
            flag = false;
            byte[] result = new byte[length + 1];
            Arrays.fill(result, SP);
            result[length] = LF;
            textPosition = 0;
            for (int i = 0; i < weightLength; i++) {
                int weightTemp = intWeight[i];
                weightTemp = textPosition + weightTemp > length ? length - textPosition : weightTemp;
                byte[] textBytes = text[i].getBytes(mStrings[characterSet]);
                int lengthRemaining = textBytes.length - textRemaining[i];
                if (lengthRemaining <= weightTemp) {
                    switch (align[i]) {
                        case 0:
                            System.arraycopy(textBytes, textRemaining[i], result, textPosition, lengthRemaining);
                            break;
                        case 1:
                            lengthTemp = textPosition + (weightTemp - lengthRemaining) / 2;
                            System.arraycopy(textBytes, textRemaining[i], result, lengthTemp, lengthRemaining);
                            break;
                        case 2:
                            lengthTemp = textPosition + weightTemp - lengthRemaining;
                            System.arraycopy(textBytes, textRemaining[i], result, lengthTemp, lengthRemaining);
                            break;
                        default:
                            throw new DeviceManagerException(-302, "param error!");
                    }
                    textPosition += weightTemp;
                    textRemaining[i] += lengthRemaining;
                } else {
                    if (weightTemp > 1) {
                        int k;
                        for (k = 0; k < weightTemp; k++) {
                            if ((textBytes[textRemaining[i] + k] & 0xFF) < 128) {
                                result[k + textPosition] = textBytes[k + textRemaining[i]];
                            } else {
                                if (k + 1 == weightTemp) break;
                                // 第二个字节大于 '9' 为双字节字符，否则为四字节字符
                                if ((textBytes[textRemaining[i] + k + 1] & 0xFF) > 57) {
                                    System.arraycopy(textBytes, textRemaining[i] + k, result, k + textPosition, 2);
                                    k++;
                                } else {
                                    if (k + 3 >= weightTemp) break;
                                    System.arraycopy(textBytes, textRemaining[i] + k, result, k + textPosition, 4);
                                    k += 3;
                                }
                            }
                        }
                        // Another line only while something was taken: a character wider than the
                        // column never fits, and waiting for it would never end
                        if (k > 0) flag = true;
                        textRemaining[i] += k;
                        textPosition += weightTemp;
                    } else if (weightTemp == 1) {
                        if (textBytes[textRemaining[i]] < 127) {
                            System.arraycopy(textBytes, textRemaining[i], result, textPosition, 1);
                            flag = true;
                            textRemaining[i] += weightTemp;
                        }
                        textPosition += weightTemp;
                    }
                }
            }
            bout.write(result);
        } while (flag);
        return bout.toByteArray();
    }

    private static int[] getIntWeight(float[] weight, int length) {
        int[] intWeight = new int[weight.length];
        float sum = 0;
        for (float weightTemp : weight) {
            sum += weightTemp;
        }
        for (int i = 0; i < weight.length; i++) {
            intWeight[i] = (int) (length * weight[i] / sum);
        }
        return intWeight;
    }

    /**
     * <p>设置切纸</p>
     * @return
     */
    public static byte[] cutter() {
        return new byte[]{GS, 0x56, 0x00};
    }

    /**
     * <p>设置切纸</p>
     * @param m Cut mode, 66 时附带 e
     * @param e Break line length
     * @return
     */
    public static byte[] cutter(byte m, byte e) {
        if(m == 66)
            return new byte[]{GS, 0x56, m, e};
        else
            return new byte[]{GS, 0x56, m};
    }

    /**
     * <p>繁忙的黄色指示灯</p>
     * <p>点击在前面，不等于缓存，但在下一个领域不再开始，然后向前面板黄灯标出操作。</p>
     * 
     * @return
     */
    public static byte[] gogogo() {
        // vendor command: its bytes are neither in this file nor in the public ESC/POS set
        return new byte[]{};
    }

    /**
     * <p>设置二维码大小</p>
     *
     * @param pL 模块大小
     * @return
     */
    private static byte[] setQRCodeSize(int pL) {
        // GS ( k pL pH cn fn n: fn 67 (function 167) module size
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) pL};
    }

    /**
     * <p>设置打印二维码的可校正程序</p>
     *
     * @param pL 可修改等级
     * @return
     */
    private static byte[] setQRCodeErrorLevel(int pL) {
        // GS ( k fn 69 (function 169): n = 48 + level, 48 L, 49 M, 50 Q, 51 H
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (48 + pL)};
    }

    /**
     * <p>打印二维码</p>
     *
     * @return
     */
    private static byte[] getBytesForPrintQRCode() {
        // GS ( k fn 81 (function 181): print the stored symbol
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
    }

    /**
     * <p>存储二维码数据</p>
     *
     * @param context
     * @return
     */
    private static byte[] getQCodeBytes(String context) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            byte[] qCodeData = context.getBytes(Charset.forName("UTF-8"));
            int barCodeLenght = qCodeData.length + 3 > 7092 ? 7092
                    : qCodeData.length + 3;
            bout.write(GS);
            bout.write(0x28);
            bout.write(0x6B);
            bout.write((byte) barCodeLenght);
            bout.write((byte) (barCodeLenght >> 8));
            bout.write(0x31);
            bout.write(0x50);
            bout.write(0x30);
            for (int i = 0; i < qCodeData.length && i < barCodeLenght; i++) {
                bout.write(qCodeData[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bout.toByteArray();
    }

    /**
     * <p>自动计算一条线标注宽度</p>
     *
     * @param pageWidth 纸张宽度
     * @param textScalingH 字符缩放宽度因子
     * @param lineHeight 测试线高度
     * @return
     */
    private static int getTextLength(int pageWidth, int textScalingH,
                                     int lineHeight) {
        int fontSpace = (textScalingH == 0 ? 1 : textScalingH) * 12;
        return getTotalWidthForPager(pageWidth) / fontSpace;
    }

    /**
     * <p>set character</p>
     */
    public static byte[] setTextCharacter(int code) {
        byte[] result;
        if(code < 17) {
            result = BytesUtil.byteMerger(singleByte(), setCodeSystemSingle(ESCUtil.codeParse(code)));
        }else {
            result = BytesUtil.byteMerger(singleByteOff(), setCodeSystem(ESCUtil.codeParse(code)));
        }
        return result;
    }

    public static byte[] setCharacter(int code) {
        byte[] result = new byte[3];
        result[0] = ESC;
        result[1] = 0x52;
        result[2] = (byte) code;
        return result;
    }

    private static byte codeParse(int code) {
        switch (code) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 13;
            case 6:
                return 14;
            case 7:
                return 15;
            case 8:
                return 16;
            case 9:
                return 17;
            case 10:
                return 18;
            case 11:
                return 19;
            case 12:
                return 21;
            case 13:
                return 33;
            case 14:
                return 34;
            case 15:
                return 36;
            case 16:
                return 37;
            case 17:
                return 0;
            case 18:
                return 1;
            case 19:
                return 2;
            case 20:
                return -1;
        }
        return 0;
    }

    /**
     * <p>return the width of the paper</p>
     *
     * @param pageWidth
     * @return
     */
    public static int getTotalWidthForPager(int pageWidth) {
        int totalWidth = 384;
        if (pageWidth == 60) {
            totalWidth = 448;
        } else if (pageWidth == 80) {
            totalWidth = 576;
        }
        return totalWidth;
    }

}
