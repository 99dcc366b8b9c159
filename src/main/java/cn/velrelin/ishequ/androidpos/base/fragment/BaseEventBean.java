package cn.velrelin.ishequ.androidpos.base.fragment;

/**
 * EventBus message between the cashier screens: 1107 checkout done, 1108 add to cart,
 * 1109 scanned code, 1110 payment push.
 */
public class BaseEventBean {
    private int type;
    private Object value;

    public BaseEventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
