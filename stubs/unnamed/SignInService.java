// Stands in for the app's sign-in service, which is not rebuilt: the signed-in driver and the
// current trip are settings of the "sign_in" preferences: the "user_id" string (empty means
// signed out), the "city_code" and "order_id" strings and the "order_state" int.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

public class SignInService {
    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static String getCityCode() {
        return prefs().getString("city_code", "");
    }

    public static String getOrderId() {
        return prefs().getString("order_id", "");
    }

    public static int getOrderState() {
        return prefs().getInt("order_state", 0);
    }

    private static SharedPreferences prefs() {
        return AMapAppGlobal.getApplication().getSharedPreferences("sign_in", Context.MODE_PRIVATE);
    }
}
