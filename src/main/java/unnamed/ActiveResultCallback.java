package unnamed;

import com.sophon.securitydefence.service.SecurityDefenceDelegate;

/** Hands the model/config reply (HTTP status, body; -1 and null when there is none) to the SDK. */
public class ActiveResultCallback implements SecurityDefenceDelegate.ConfigResult {
    public final int resultType;
    public final String data;

    public ActiveResultCallback(int resultType, String data) {
        this.resultType = resultType;
        this.data = data;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public String getData() {
        return data;
    }
}
