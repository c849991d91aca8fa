package unnamed;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Traces one web page: a trace id, and the stages the page has gone through, in order.
 */
public class WebPageTracer {
    private final String traceId = UUID.randomUUID().toString();
    public final ArrayList<String> stages = new ArrayList<>();

    public String getTraceId() {
        return traceId;
    }

    public String getTraceTag() {
        return "web";
    }

    public void onAttach() {
        stages.add("attach");
    }

    public void onPause() {
        stages.add("pause");
    }

    public void onResume() {
        stages.add("resume");
    }

    public void onDestroy() {
        stages.add("destroy");
    }
}
