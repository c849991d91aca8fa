/*
 * Each hook sits in its own static field and is filled by its setter. A field stays null until its
 * setter runs, and a later call replaces the value with no check.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The hooks the host installs into the page framework.
 */
public class PageFramework {
    /**
     * Static, so one set of hooks serves the whole process. The fields are public, so they can
     * also be assigned directly without the setters.
     */
    public static Callbacks callbacks;
    public static PageListener pageListener;
    public static Interceptor interceptor;
    public static ErrorReporter errorReporter;
    public static EventReporter eventReporter;
    public static ClassResolver classResolver;

    public interface Callbacks {
    }

    public interface PageListener {
        void onPageCreated(Navigable page);
    }

    public interface Interceptor {
        boolean intercept();
    }

    public interface ErrorReporter {
        /**
         * Takes the page name and a JSON object describing a lifecycle error.
         */
        void onLifeCycleError(String page, JSONObject json);
    }

    public interface EventReporter {
        /**
         * Takes an event's category, type and path as plain strings.
         */
        void onEvent(String category, String eventType, String path);
    }

    public interface ClassResolver {
        /**
         * Maps a page name to its class.
         */
        Class<?> resolve(String page);
    }

    public static void setCallbacks(Callbacks value) {
        callbacks = value;
    }

    public static void setPageListener(PageListener value) {
        pageListener = value;
    }

    public static void setInterceptor(Interceptor value) {
        interceptor = value;
    }

    public static void setErrorReporter(ErrorReporter value) {
        errorReporter = value;
    }

    public static void setEventReporter(EventReporter value) {
        eventReporter = value;
    }

    public static void setClassResolver(ClassResolver value) {
        classResolver = value;
    }
}
