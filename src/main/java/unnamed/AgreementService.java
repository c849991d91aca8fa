package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user has accepted the agreement, kept in the SharedPreferences file "agreement". */
public class AgreementService {
    public final SharedPreferences prefs;

    public AgreementService(Context context) {
        prefs = context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
    }

    public boolean isAgreed() {
        return prefs.getBoolean("agreed", false);
    }

    public void agree() {
        prefs.edit().putBoolean("agreed", true).apply();
    }
}
