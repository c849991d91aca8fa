/*
 * Forwards each order and its timestamp to one replaceable listener; calling dispatch before
 * setListener throws NullPointerException.
 */
package unnamed;

import com.sophon.securitydefence.bean.OrderInfo;

public class OrderDispatcher {
    public OrderInfoListener listener;

    public void dispatch(OrderInfo info, long currentTime) {
        listener.onOrder(info, currentTime);
    }

    public void setListener(OrderInfoListener listener) {
        this.listener = listener;
    }
}
