package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.util.List;

/**
 * One page of payment orders. total is the full match count over all pages, which decides whether
 * more can be loaded; list may be null.
 */
public class PosPaymentOrderPageDto implements Serializable {
    private List<PosPaymentOrderDto> list;
    private int total;

    public List<PosPaymentOrderDto> getList() { return list; }
    public void setList(List<PosPaymentOrderDto> list) { this.list = list; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}
