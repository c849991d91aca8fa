package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where the recognizer's ASR results (JSON strings) go out to their listeners. */
public class SensorService {
    public final List<StringCallback> listeners = new CopyOnWriteArrayList<>();

    public void addResultListener(StringCallback listener) {
        listeners.add(listener);
    }

    public void removeResultListener(StringCallback listener) {
        listeners.remove(listener);
    }
}
