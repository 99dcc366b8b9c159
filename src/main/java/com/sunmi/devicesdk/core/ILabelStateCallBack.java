/*
 * Decodes a 48-byte label-printer status block from the service into protected fields, then calls
 * `onLabelState` so a subclass can read them. Multi-byte numbers are little-endian, and the two
 * text fields end at their first NUL. A payload of any other length is ignored: the fields keep
 * their previous values and no callback is made. Each valid report overwrites every field in
 * place.
 */
package com.sunmi.devicesdk.core;

import android.os.RemoteException;

import com.sunmi.devicemanager.ICallBack;
import com.sunmi.devicemanager.device.Device;
import com.sunmi.devicesdk.utils.BytesUtil;

public abstract class ILabelStateCallBack extends ICallBack.Stub {
    
    protected static byte FF = -1;
    
    protected int dotLineHeight;  //点线高度
    protected int darknes; //浓度
    
    protected int cmdState; //控制指令状态
    protected int paperSensor; //纸张传感器灵敏度
    protected int gapSensorState; //GAP(间隙)传感器状态
    protected int pagerSensorState; //打印头开关标签检测状态
    protected int pagerLengthState; //纸张长度超过标签长度
    protected int printHealthState; //用于检测打印头温度，外加是否还有打印内容
    protected int noPaperSensor; //无纸传感器当前AD值
    protected int hasPaperSensor; //有纸传感器当前AD值
    protected int printState; // Bit3: 打印的标签处于无预刮离状态
    protected int typeMode; // 打印机当前使用的纸张类型
    protected int gapOffset;// GAP传感器当前的偏移量
    protected int oldPrint; //已打印的标签数量
    protected int speed;// 电机的速度
    protected String mode = "";// 打印机类型
    protected String version = "";// 固件版本号
    private byte[] reservedData;// 保留字节

    /**
     * Called only after all fields from one block are decoded, on whatever thread delivered
     * `onReceiveData`.
     */
    protected abstract void onLabelState();

    @Override
    public void onReceiveData(Device device, byte[] state) throws RemoteException {
        // The device argument is not used; only the payload is decoded.
        handleTPU201State(state);
    }

    /**
     * 解析48字节的状态数据
     *
     * @param data
     */
    private void handleTPU201State(byte[] data) {
        if (data != null && data.length == 48) {

            byte[] bytes = BytesUtil.getBytes(data, 0, 12);
            mode = getByteString(bytes);// 打印机类型

            bytes = BytesUtil.getBytes(data, 12, 12);
            version = getByteString(bytes); //固件版本号

            byte[] dotLineHeightBytes = BytesUtil.getBytes(data, 24, 2);
            // Two bytes, low byte first: bytes 0x10, 0x02 give 16 + 2 * 256 = 528. The other
            // two-byte fields use the same rule.
            dotLineHeight = (dotLineHeightBytes[0] & 0xFF) + (dotLineHeightBytes[1] & 0xFF) * 256;// 点线高度

            byte[] darknesBytes = BytesUtil.getBytes(data, 26, 1);
            darknes = darknesBytes[0] & 0xFF; // 浓度

            byte[] speedBytes = BytesUtil.getBytes(data, 27, 1);
            speed = speedBytes[0] & 0xFF; // 电机的速度

            byte[] typeModeBytes = BytesUtil.getBytes(data, 28, 2);
            typeMode = (typeModeBytes[0] & 0xFF) + (typeModeBytes[1] & 0xFF) * 256; //打印机当前使用的纸张类型

            byte[] gapOffsetByte = BytesUtil.getBytes(data, 30, 2);
            gapOffset = (gapOffsetByte[0] & 0xFF) + (gapOffsetByte[1] & 0xFF) * 256; // GAP传感器当前的偏移量

            byte[] oldPrintBytes = BytesUtil.getBytes(data, 32, 4);
            // Four bytes, low byte first; when the top byte is 0x80 or above, the sum goes past
            // the int range and wraps to a negative number.
            oldPrint = (oldPrintBytes[0] & 0xFF) + (oldPrintBytes[1] & 0xFF) * 256 + (oldPrintBytes[2] & 0xFF) * 256 * 256 + (oldPrintBytes[3] & 0xFF) * 256 * 256 * 256; //已打印的标签数量

            byte[] noPaperSensorBytes = BytesUtil.getBytes(data, 36, 2);
            noPaperSensor = (noPaperSensorBytes[0] & 0xFF) + (noPaperSensorBytes[1] & 0xFF) * 256; //无纸传感器当前AD值

            byte[] hasPaperSensorBytes = BytesUtil.getBytes(data, 38, 2);
            hasPaperSensor = (hasPaperSensorBytes[0] & 0xFF) + (hasPaperSensorBytes[1] & 0xFF) * 256;//有纸传感器当前AD值

            byte[] paperSensorBytes = BytesUtil.getBytes(data, 40, 2);
            paperSensor = (paperSensorBytes[0] & 0xFF) + (paperSensorBytes[1] & 0xFF) * 256; // 纸张传感器灵敏度

            // 1byte
            byte[] bytes1 = BytesUtil.getBytes(data, 42, 1);
            // Bits 1–2 give the gap state, bit 3 the print state, bit 5 the head-open state and
            // bit 6 the length flag; for 0x2A (binary 00101010) these are 1, 1, 1 and 0.
            int flagState = bytes1[0] & 0xFF; //GAP(间隙)传感器状态
            gapSensorState = (flagState >> 1) & 0x03;
            printState = (flagState >> 3) & 0x01;
            pagerSensorState = (flagState >> 5) & 0x01;//打印头开关标签检测
            pagerLengthState = (flagState >> 6) & 0x01;//纸张长度超过标签长度

            byte[] printHealthStateBytes = BytesUtil.getBytes(data, 43, 1);
            printHealthState = printHealthStateBytes[0] & 0xFF; // 用于检测打印头温度，是否缺纸，是否有打印内容

            byte[] cmdStateBytes = BytesUtil.getBytes(data, 44, 2);
            cmdState = (cmdStateBytes[0] & 0xFF) + (cmdStateBytes[1] & 0xFF) * 256; // 用于检测上一条指令是否执行成功

            // remaining reserved 2byte
            reservedData = BytesUtil.getBytes(data, 46, 2);

            // 全部的状态都获取完毕了
            onLabelState();
        }
    }

    /**
     * Cuts the text at the first NUL byte and decodes it with the platform default charset; a
     * field of all NUL bytes gives an empty string.
     */
    private String getByteString( byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '\0') {
                len = i;
                break;
            }
        }
        return new String(bytes, 0, len);
    }

}
