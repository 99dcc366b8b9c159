package com.sunmi.devicemanager.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备信息类，连接设备都用Device类进行描述
 */
public class Device implements Parcelable, Serializable, Cloneable {

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    /**
     * MD5 of device, generated from its attributes when empty
     */
    public String uuid = "";

    /**
     * super device id
     */
    public String superId = "";

    /**
     * this is device name or model
     */
    public String name = "";

    /**
     * connect type
     */
    public int connectType;

    /**
     * device type
     */
    public int type;

    /**
     * is default
     */
    public boolean isDefault = false;

    /**
     * child devices
     */
    public CopyOnWriteArrayList<Device> devices = new CopyOnWriteArrayList<>();

    /**
     * attributes
     */
    public ConcurrentHashMap<String, String> attributes = new ConcurrentHashMap<>();

    /**
     * Create a new empty device object
     */
    public Device() {

    }

    /**
     * Create a new device object that has an ID
     *
     * @param uuid device uuid
     */
    public Device(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Create a new device object that has an ID and superId
     *
     * @param uuid    device uuid
     * @param superId device super id
     */
    public Device(String uuid, String superId) {
        this.uuid = uuid;
        this.superId = superId;
    }

    /**
     * Create a new device object that has an name, type and superId
     *
     * @param superId     device super id
     * @param name        device name
     * @param connectType device connection type
     * @param type        device type
     */
    public Device(String superId, String name, int connectType, int type) {
        this.uuid = "";
        this.superId = superId;
        this.name = name;
        this.connectType = connectType;
        this.type = type;
    }

    /**
     * Create a new device object that has an type
     *
     * @param type device type
     */
    public Device(int type) {
        this("", 0, type);
    }

    /**
     * Create a new device object that has an name, type and connectType
     *
     * @param name        device name
     * @param connectType device connection type
     * @param type        device type
     */
    public Device(String name, int connectType, int type) {
        this("", name, connectType, type);
    }

    /**
     * Restore a device from a parcel
     *
     * @param in parcel
     */
    protected Device(Parcel in) {
        // read field
        this.uuid = in.readString();
        // Read order must match writeToParcel: uuid, superId, name, connectType, type, isDefault
        // as 1 or 0, then children and attributes.
        this.superId = in.readString();
        this.name = in.readString();
        this.connectType = in.readInt();
        this.type = in.readInt();
        this.isDefault = in.readInt() == 1;
        if (null == devices) {
            devices = new CopyOnWriteArrayList<>();
        }
        // Children and attributes are appended into the collections already created by the field
        // initializers.
        in.readList(devices, Device.class.getClassLoader());
        if (null == attributes) {
            attributes = new ConcurrentHashMap<>();
        }
        in.readMap(attributes, ConcurrentHashMap.class.getClassLoader());
    }

    /**
     * Put device attribute
     *
     * @param key   device attribute key
     * @param value device attribute value
     */
    public void putAttr(String key, String value) {
        // A null value is stored as "" because ConcurrentHashMap rejects null values.
        this.attributes.put(key, value == null ? "" : value);
    }

    /**
     * Put device attribute
     *
     * @param key   device attribute key
     * @param value device attribute value
     */
    public void putAttr(String key, int value) {
        this.attributes.put(key, String.valueOf(value));
    }

    /**
     * Get device attribute
     *
     * @param key device attribute key
     * @return device attribute value
     */
    public String getAttr(String key) {
        // Never returns null; a missing key yields "". The key must not be null, since
        // ConcurrentHashMap rejects null keys.
        if (!this.attributes.containsKey(key) || this.attributes.get(key) == null) {
            return "";
        } else {
            return this.attributes.get(key);
        }
    }

    /**
     * Get device attribute
     *
     * @param key device attribute key
     * @return device attribute value
     */
    public String getAttr(String key, String def) {
        // An empty stored value is treated the same as a missing one and gives def.
        if (getAttr(key).isEmpty()) {
            return def;
        } else {
            return getAttr(key);
        }
    }

    /**
     * Get device attribute
     *
     * @param key device attribute key
     * @return device attribute value
     */
    public int getAttr(String key, int def) {
        String str = getAttr(key);
        if (str.isEmpty()) {
            return def;
        } else {
            // A non-numeric value throws NumberFormatException.
            return Integer.parseInt(str);
        }
    }

    /**
     * Copies only non-empty values, so an empty value in d never clears the value held here.
     * Returns whether a value was copied.
     */
    public boolean updateAttr(Device d, String key) {
        if (!TextUtils.isEmpty(d.getAttr(key))) {
            putAttr(key, d.getAttr(key));
            return true;
        }
        return false;
    }

    /**
     * Field order must mirror the Parcel constructor exactly. The stored uuid is written, not
     * getId(), so an id not yet generated travels as "" and is generated on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.superId);
        dest.writeString(this.name);
        dest.writeInt(this.connectType);
        dest.writeInt(this.type);
        dest.writeInt(this.isDefault ? 1 : 0);
        dest.writeList(this.devices);
        dest.writeMap(this.attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Return the nickname, or the device name if no nickname is set.
     *
     * @return nickname or name.
     */
    public String getNickName() {
        String nickname = getAttr("nickname");
        return nickname.isEmpty() ? getName() : nickname;
    }

    /**
     * Return the nickname followed by the device name, or only the device name if no nickname is set.
     *
     * @return nickname with name.
     */
    public String getNickNameWithName() {
        String nickname = getAttr("nickname");
        // Uses full-width parentheses, e.g. nickname "Front" and name "local:P1" give "Front（P1）".
        return nickname.isEmpty() ? getName() : nickname + "（" + getName() + "）";
    }

    /**
     * 获取没有拼接type后的设备名
     *
     * @return 设备名
     */
    public String getName() {
        if (name != null) {
            if (name.startsWith("local:")) {
                // Strips the "local:" (6 characters) or "remote:" (7 characters) prefix, e.g.
                // "remote:Printer" gives "Printer". A null name yields "".
                return this.name.substring(6);
            } else if (name.startsWith("remote:")) {
                return this.name.substring(7);
            } else {
                return this.name;
            }
        } else {
            return "";
        }
    }

    /**
     * Check device attribute
     *
     * @param key attribute name
     * @return isTure
     */
    public boolean isTrue(String key) {
        // Only the exact string "1" counts as true; "true" or "yes" do not.
        return "1".equals(getAttr(key));
    }

    /**
     * Check equals id
     *
     * @param obj device
     * @return isEquals
     */
    public boolean equalsId(Object obj) {
        // Compares generated ids, which may generate and store the uuid on both devices.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return equalsId(((Device) obj).getId());
    }

    /**
     * Check equals id
     *
     * @param id device id
     * @return isEquals
     */
    public boolean equalsId(String id) {
        return getId() != null && getId().equals(id);
    }

    /**
     * Check equals superId
     *
     * @param obj device
     * @return isEquals
     */
    public boolean equalsSuperId(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return equalsSuperId(((Device) obj).superId);
    }

    /**
     * Check equals superId
     *
     * @param superId device id
     * @return isEquals
     */
    public boolean equalsSuperId(String superId) {
        return this.superId != null && this.superId.equals(superId);
    }

    /**
     * Check device attribute
     *
     * @param deviceObj device
     * @param key       attribute name
     * @return isTure
     */
    public boolean equalsAttr(Object deviceObj, String key) {
        if (this == deviceObj) return true;
        if (deviceObj == null || getClass() != deviceObj.getClass()) return false;
        // A missing attribute and an empty one compare equal, since getAttr returns "" for both.
        return equalsAttr(key, ((Device) deviceObj).getAttr(key));
    }

    /**
     * Check device attribute
     *
     * @param key attribute name
     * @return isTure
     */
    public boolean equalsAttr(String key, String value) {
        return getAttr(key).equals(value);
    }

    /**
     * Two devices are equal when their ids and superIds match; name, type, attributes and children
     * are ignored. Calling this may generate and store the uuid on both objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Device device = (Device) obj;

        if (!this.getId().equals(device.getId())) return false;
        return superId.equals(device.superId);

    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals. Since the id is regenerated after clearId, do not
        // clear the id of a device held in a hashed collection.
        int result = getId().hashCode();
        result = 31 * result + superId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Uses getId(), so printing a device may generate its uuid.
        return "Device" +
                "{uuid='" + getId() + '\'' +
                ", superId='" + superId + '\'' +
                ", name='" + name + '\'' +
                ", connectType=" + connectType +
                ", type=" + type +
                ", isDefault=" + isDefault +
                ", devices=" + devices +
                ", attributes=" + attributes.toString() + '}';
    }

    /**
     * 检查设备类型是否合法
     */
    public boolean checkType() {
        // Only exact single values pass; a combination such as TYPE_PRINTER | TYPE_SCANNER (6) is
        // rejected.
        return type == TYPE_NONE
                || type == TYPE_CUSTOM
                || type == TYPE_PRINTER
                || type == TYPE_SCANNER
                || type == TYPE_MEDIA
                || type == TYPE_SWAP_CARD;
    }

    /**
     * 检查设备连接类型是否合法
     */
    public boolean checkConType() {
        return connectType == TYPE_CON_NONE
                || connectType == TYPE_CON_OTHERS
                || connectType == TYPE_CON_INNER
                || connectType == TYPE_CON_NET
                || connectType == TYPE_CON_BT
                || connectType == TYPE_CON_USB
                || connectType == TYPE_CON_SERIAL;
    }

    //
    // ----------------------------- 检查以下 -----------------------------
    //

    /**
     * 检查设备参数是否合法
     */
    public boolean check() {
        // Each connect type requires its own non-empty attributes; inner, others and none need
        // none and fall through to true.
        if (!checkType()) return false;
        if (!checkConType()) return false;
        switch (connectType) {
            case Device.TYPE_CON_NET://检查对比IP和Port
                return !getAttr(Device.DEFAULT_ATTR_IP).isEmpty()
                        && !getAttr(Device.DEFAULT_ATTR_PORT).isEmpty();
            case Device.TYPE_CON_BT://检查对比蓝牙UUID和Mac地址
                return !getAttr(Device.DEFAULT_ATTR_BT_UUID).isEmpty()
                        && !getAttr(Device.DEFAULT_ATTR_BT_MAC_ADDRESS).isEmpty();
            case Device.TYPE_CON_USB://检查对比USB的VID和PID
                return !getAttr(Device.DEFAULT_ATTR_USB_PID).isEmpty()
                        && !getAttr(Device.DEFAULT_ATTR_USB_VID).isEmpty();
            case Device.TYPE_CON_SERIAL://检查对比串口的PATH
                return !getAttr(Device.DEFAULT_ATTR_SERIAL_PATH).isEmpty()
                        && !getAttr(Device.DEFAULT_ATTR_SERIAL_BAUDRATE).isEmpty()
                        && !getAttr(Device.DEFAULT_ATTR_SERIAL_FLAG).isEmpty();
        }
        return true;
    }

    /**
     * 删除id让id再次生成
     */
    public void clearId() {
        // The next getId call recomputes the id from the current fields.
        uuid = "";
    }


    /**
     * If the device has an ID that will be returned, otherwise the device
     * ID will be generated and returned.
     *
     * @return device uuid
     */
    public String getId() {
        // The id is generated on first use and then kept, so later changes to name or attributes
        // do not change it until clearId is called. uuid must not be null here.
        if (uuid.isEmpty()) {
            uuid = createId();
        }
        return uuid;
    }

    /**
     * Create device uuid
     *
     * @return device uuid
     */
    private String createId() {
        switch (connectType) {
            case TYPE_CON_INNER:
                return md5(name + connectType + getAttr(Device.DEFAULT_SN));
            case TYPE_CON_NET:
                return md5(name + connectType + getAttr(Device.DEFAULT_SN) + getAttr(Device.DEFAULT_ATTR_IP) + getAttr(Device.DEFAULT_ATTR_PORT));
            case TYPE_CON_USB:
                return md5(name + connectType + getAttr(Device.DEFAULT_SN) + getAttr(Device.DEFAULT_ATTR_USB_PID) + getAttr(Device.DEFAULT_ATTR_USB_VID));
            case TYPE_CON_BT:
                return md5(name + connectType + getAttr(Device.DEFAULT_SN) + getAttr(Device.DEFAULT_ATTR_BT_MAC_ADDRESS));
            case TYPE_CON_SERIAL:
                return md5(name + connectType + getAttr(Device.DEFAULT_SN) + getAttr(Device.DEFAULT_ATTR_SERIAL_PATH));
            case TYPE_CON_OTHERS:
                return md5(name + connectType + type);

        }
        // TYPE_CON_NONE and any unlisted connect type yield "", so getId never caches a value for
        // them and recomputes on every call.
        return "";
    }

    /**
     * Generate the lowercase hex MD5 of a string, used as device id.
     *
     * @param str source string
     * @return The generated identifier.
     */
    private static String md5(String str) {
        byte[] hash;
        try {
            // Both exceptions are checked, but MD5 and UTF-8 are required on every Java platform,
            // so they are rethrown unchecked.
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads single-digit bytes, e.g. 0x0A becomes "0a" rather than "a", so the result is
            // always 32 hex characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Add or update attributes to the original Device from the passed device
     *
     * @param device updated device
     * @return isOK
     */
    public boolean update(Device device) {
        // Rejects a device that fails check(). uuid, superId, name and both types stay as they
        // are; attributes are only added or overwritten, never removed.
        if (device == null || !device.check()) return false;
        this.isDefault = device.isDefault;
        //更新所有attr
        for (String key : device.attributes.keySet()) {
            updateAttr(device, key);
        }
        //更新children
        devices.clear();
        // The children become the same instances held by the other device, not copies.
        devices.addAll(device.devices);
        return true;
    }

    /**
     * super.clone copies fields and string references; the list and map are then replaced so the
     * clone shares neither, and each child is cloned recursively.
     */
    @Override
    public Device clone() {
        Device device = null;
        try {
            device = (Device) super.clone();
            device.devices = new CopyOnWriteArrayList<>();
            for (Device child : devices) {
                device.devices.add(child.clone());
            }
            device.attributes = new ConcurrentHashMap<>();
            device.attributes.putAll(this.attributes);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return device;
    }


    /**
     * no connection type specified
     */
    public static final int TYPE_CON_NONE = 0;

    /**
     * connect inner
     */
    public static final int TYPE_CON_INNER = 1;

    /**
     * connect network
     */
    public static final int TYPE_CON_NET = 2;

    /**
     * connect USB
     */
    public static final int TYPE_CON_USB = 4;

    /**
     * connect Bluetooth
     */
    public static final int TYPE_CON_BT = 8;

    /**
     * connect Serial
     */
    public static final int TYPE_CON_SERIAL = 32;

    /**
     * 其他渠道连接
     */
    public static final int TYPE_CON_OTHERS = 16;

    /**
     * 默认的SN
     */
    public static final String DEFAULT_SN = "sn"; //SN


    /**
     * 默认的UUID
     */
    public static final String DEFAULT_ATTR_BT_UUID = "bt_uuid";

    /**
     * 默认的Mac地址
     */
    public static final String DEFAULT_ATTR_BT_MAC_ADDRESS = "bt_mac_address";

    /**
     * 默认的IP
     */
    public static final String DEFAULT_ATTR_IP = "net_ip";


    /**
     * 默认的Port
     */
    public static final String DEFAULT_ATTR_PORT = "net_port";

    /**
     * 设备默认属性 USB Vendor id（vid）
     */
    public static final String DEFAULT_ATTR_USB_VID = "usb_vid";

    /**
     * 设备默认属性 USB Product id（pid）
     */
    public static final String DEFAULT_ATTR_USB_PID = "usb_pid";

    /**
     * 默认串口path
     */
    public static final String DEFAULT_ATTR_SERIAL_PATH = "serial_path";

    /**
     * 默认串口波特率
     */
    public static final String DEFAULT_ATTR_SERIAL_BAUDRATE = "serial_baudrate";

    /**
     * 默认串口flag
     */
    public static final String DEFAULT_ATTR_SERIAL_FLAG = "serial_flag";


    /**
     * No specified
     */
    public static final int TYPE_NONE = 0;

    /**
     * Device custom, not cell phone, not printer, others
     */
    public static final int TYPE_CUSTOM = 1;

    /**
     * Printer
     */
    public static final int TYPE_PRINTER = 2;

    /**
     * 扫码枪
     */
    public static final int TYPE_SCANNER = 4;

    /**
     * Media
     */
    public static final int TYPE_MEDIA = 8;

    /**
     * Swap Card
     */
    public static final int TYPE_SWAP_CARD = 16;

    public boolean isGLabel() {
        // Both USB attributes must parse as integers; a missing one counts as 0 and fails the
        // test, a non-numeric one throws NumberFormatException.
        return getAttr(Device.DEFAULT_ATTR_USB_PID, 0) == 1280
                && getAttr(Device.DEFAULT_ATTR_USB_VID, 0) == 26728;
    }

    public boolean isHprt() {
        return getAttr(Device.DEFAULT_ATTR_USB_PID, 0) == 28680
                && getAttr(Device.DEFAULT_ATTR_USB_VID, 0) == 8401;
    }

}
