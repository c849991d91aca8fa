package unnamed;

import com.sophon.securitydefence.service.SecurityDefenceDelegate;

/** The app's adapter for the safety SDK's status callbacks; subclasses override what they need. */
public class SecurityDefenceCallback implements SecurityDefenceDelegate.StatusListener {
    @Override
    public void onLoad() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
