// Stands in for the face SDK's log upload service: it keeps the events and exceptions it is given.
package com.dtf.face.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordService {
    public static boolean NEED_FILE_LOG = false;
    public static final RecordService instance = new RecordService();

    /** Each event as its name followed by its keys and values. */
    public final List<List<String>> events = new CopyOnWriteArrayList<>();
    public final List<Throwable> exceptions = new CopyOnWriteArrayList<>();
    public int flushes;

    public static RecordService getInstance() {
        return instance;
    }

    public static String getStackTraceString(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public void recordEvent(int level, String name, String... keyValues) {
        List<String> event = new ArrayList<>();
        event.add(name);
        event.addAll(Arrays.asList(keyValues));
        events.add(event);
    }

    public void recordException(Throwable t) {
        exceptions.add(t);
    }

    public void flush(boolean now) {
        flushes++;
    }
}
