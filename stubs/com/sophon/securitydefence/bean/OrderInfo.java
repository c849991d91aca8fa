// Stands in for the com.sophon securitydefence SDK's order bean.
package com.sophon.securitydefence.bean;

public class OrderInfo {
    public final String orderId;
    public final int orderState;
    public final int type;

    public OrderInfo(String orderId, int orderState, int type) {
        this.orderId = orderId;
        this.orderState = orderState;
        this.type = type;
    }
}
