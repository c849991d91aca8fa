package unnamed;

import com.sophon.securitydefence.bean.OrderInfo;

public interface OrderListener2 {
    void onOrder(OrderInfo info, long currentTime);
}
