// Stands in for the app's sign-in service, which is not rebuilt: the signed-in user's id is a
// setting, the "user_id" string of the "sign_in" preferences; empty means signed out.
package unnamed;

import com.valdevia.global.AMapAppGlobal;

public class SignInService {
    public static String getUserId() {
        return AMapAppGlobal.getApplication().getSharedPreferences("sign_in", 0).getString("user_id", "");
    }
}
