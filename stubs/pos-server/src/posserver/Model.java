package posserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The records the POS backend stand-in keeps in memory. Plain mutable holders; Store does all the
 * work on them, under its own lock.
 */
final class Model {
    private Model() {
    }

    static final class User {
        String id, username, password, name, realName, defaultScId, defaultScName;
    }

    static final class Category {
        String id, name;
    }

    static final class Product {
        String skuId, productId, productName, barcode, skuCode, unit, spec, categoryId, picUrl;
        /** 追加条码，扫码与搜索同样可找到 */
        final List<String> extraBarcodes = new ArrayList<>();
        BigDecimal retailPrice, purchasePrice, stock;
        /** 1 普通，2 代购预售 */
        int productType = 1;
        boolean available = true;
        /** 允许负库存销售（预售） */
        boolean allowOversell;

        boolean hasBarcode(String code) {
            if (code == null) return false;
            if (code.equals(barcode)) return true;
            return extraBarcodes.contains(code);
        }
    }

    static final class Member {
        String id, name, telephone, code, memberLevel;
    }

    static final class OrderLine {
        String detailId, productId, skuId, productName, productCode, barcode, spec, unit;
        BigDecimal taxPrice, oriPrice, discountRate;
        int orderNum;
        BigDecimal remainReturnNum;
        boolean nonBarcode;

        BigDecimal subtotal() {
            return Json.money(taxPrice.multiply(BigDecimal.valueOf(orderNum)));
        }
    }

    static final class Order {
        String id, outSheetNo, posOrderNo, clientSn, scId, createTime, cashierName, memberId, memberName;
        /** CASH / ONLINE_SCAN / CUSTOMER_SCAN */
        String payTypeId;
        String pickupCode, pickupTime, relatedPaymentId, remark, orderTypeText;
        BigDecimal totalAmount, roundingAmount, cashReceived, changeAmount;
        /** 1 待提货，2 已提货 */
        int pickupStatus = 1;
        final List<OrderLine> lines = new ArrayList<>();
        final List<JsonObject> refunds = new ArrayList<>();

        String payTypeDesc() {
            return "CASH".equals(payTypeId) ? "现金" : "在线扫码";
        }

        String payModeText() {
            if ("CASH".equals(payTypeId)) return "现金支付";
            if ("CUSTOMER_SCAN".equals(payTypeId)) return "客户扫码付";
            return "收银扫码付";
        }

        int totalNum() {
            int n = 0;
            for (OrderLine l : lines) n += l.orderNum;
            return n;
        }

        int returnedNum() {
            BigDecimal n = BigDecimal.ZERO;
            for (OrderLine l : lines) {
                if (!l.nonBarcode) n = n.add(BigDecimal.valueOf(l.orderNum).subtract(l.remainReturnNum));
            }
            return n.intValue();
        }

        String statusCode() {
            if (returnedNum() == 0) return "NORMAL";
            for (OrderLine l : lines) {
                if (!l.nonBarcode && l.remainReturnNum.signum() > 0) return "PARTIAL_RETURNED";
            }
            return "ALL_RETURNED";
        }

        String statusText() {
            switch (statusCode()) {
                case "PARTIAL_RETURNED": return "部分退货";
                case "ALL_RETURNED": return "已全额退货";
                default: return "正常出库";
            }
        }
    }

    static final class Payment {
        String id, paymentNo, channelTradeNo, status, payMode, payTime, createTime, posOrderNo, scId, clientSn;
        BigDecimal amount;
        /** 0 待关联，1 已关联，2 异常 */
        int relStatus;
        long seq;
    }

    static final class ReceiveLine {
        String productId, skuId, productName, skuCode, description;
        BigDecimal purchasePrice, receiveNum, remainReturnNum;
    }

    static final class ReceiveSheet {
        String id, code, supplierName, receiveDate, createTime, scId, description, createBy;
        final List<ReceiveLine> lines = new ArrayList<>();
    }

    static final class ReturnLine {
        String productId, skuId, productName, skuCode, description;
        BigDecimal purchasePrice, returnNum;
    }

    static final class ReturnSheet {
        String id, code, supplierName, receiveSheetId, receiveCode, createTime, scId, description, createBy;
        final List<ReturnLine> lines = new ArrayList<>();
    }

    static final class PackPair {
        String mainSkuId, subSkuId;
        int bundleNum;
    }

    static final class PackSheet {
        String id, sheetNo, mainSkuId, subSkuId, createBy, createTime, remark, scId;
        /** 1 组装，2 拆分 */
        int sheetType;
        int bundleNum, packNum;
    }

    static final class TakeLine {
        String skuId, skuCode, productName, barcode, spec, unit, description;
        BigDecimal stockNum, realTakeNum, diffNum;
    }

    static final class TakePlan {
        String id, code, status, description, createBy, createTime, auditBy, auditTime, scId;
        final List<TakeLine> lines = new ArrayList<>();

        String statusText() {
            return "FINISHED".equals(status) ? "已审核平账" : "差异待审核";
        }
    }

    static final class StockLog {
        String id, productId, skuId, productName, scId, bizTypeName, bizCode, createTime;
        BigDecimal stockNum, curStockNum;
        long seq;
    }
}
