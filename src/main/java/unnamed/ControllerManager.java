package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The trip recording's controller: the recorder tells its listeners when a recording starts and stops. */
public class ControllerManager {
    public final List<OrderListener> listeners = new CopyOnWriteArrayList<>();
    public AsrSession asrSession;

    public void addRecordListener(OrderListener listener) {
        listeners.add(listener);
    }

    public void setAsrSession(AsrSession asrSession) {
        this.asrSession = asrSession;
    }
}
