// Stands in for the device-risk SDK's meta info: the device's model and system as JSON.
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

public class MetaInfoUtil {
    public static String getMetaInfo() {
        JSONObject info = new JSONObject();
        info.put("deviceType", "android");
        info.put("deviceModel", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        return info.toJSONString();
    }
}
