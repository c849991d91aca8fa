package unnamed;

import android.content.Context;

import com.sophon.securitydefence.service.SecurityDefenceService;

public class ActivationHelper {
    public void disable(Context context) {
        SecurityDefenceService.getInstance().disable();
    }
}
