package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * A member found by phone or member code. CartHoldOrderManager keeps it inside held orders, so it
 * must stay plain and serializable.
 */
public class PosMemberDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String telephone;
    /** 会员编号 */
    private String code;
    /** 会员等级，REGULAR 为普通会员 */
    private String memberLevel;
    /** 服务端脱敏手机号，可缺省 */
    private String maskedTelephone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMemberLevel() { return memberLevel; }
    public void setMemberLevel(String memberLevel) { this.memberLevel = memberLevel; }
    public void setMaskedTelephone(String maskedTelephone) { this.maskedTelephone = maskedTelephone; }

    /**
     * The server's masked number when it sends one. Otherwise the telephone is masked here with
     * the rule of LayoutTierManager.maskPhoneNumber: more than 7 characters keep the first 3 and
     * the last 4, e.g. "13800138000" becomes "138****8000"; shorter numbers are shown trimmed;
     * no telephone gives "".
     */
    public String getMaskedTelephone() {
        if (maskedTelephone != null && maskedTelephone.trim().length() > 0) {
            return maskedTelephone;
        }
        if (telephone == null || telephone.trim().length() == 0) {
            return "";
        }
        String phone = telephone.trim();
        if (phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone;
    }
}
