/*
 * Process-wide holder for at most one PosPaymentOrderDto that is currently being bound, where
 * binding mode simply means that reference is non-null. Each accessor locks on the single
 * instance, so threads see a consistent value, and clear ends binding mode.
 */
package cn.velrelin.ishequ.androidpos.controller;

import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;

public class BindingPaymentManager {
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BindingPaymentManager instance;
    private PosPaymentOrderDto bindingPayment; // 当前正在绑定的支付订单

    private BindingPaymentManager() {
    }

    public static BindingPaymentManager getInstance() {
        if (instance == null) {
            synchronized (BindingPaymentManager.class) {
                if (instance == null) {
                    instance = new BindingPaymentManager();
                }
            }
        }
        return instance;
    }

    // 线程安全的setter
    public synchronized void setBindingPayment(PosPaymentOrderDto payment) {
        this.bindingPayment = payment;
    }

    // 线程安全的getter
    public synchronized PosPaymentOrderDto getBindingPayment() {
        return bindingPayment;
    }

    // 判断是否在绑定模式
    public synchronized boolean isBindingMode() {
        return bindingPayment != null;
    }

    // 清理绑定状态
    public synchronized void clear() {
        bindingPayment = null;
    }
}
