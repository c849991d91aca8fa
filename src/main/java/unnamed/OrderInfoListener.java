package unnamed;

import com.sophon.securitydefence.bean.OrderInfo;

public interface OrderInfoListener {
    void onOrder(OrderInfo info, long currentTime);
}
