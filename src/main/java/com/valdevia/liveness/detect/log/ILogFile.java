package com.valdevia.liveness.detect.log;

/**
 * Where the liveness detector's log lines go when file logging is on.
 */
public interface ILogFile {
    void write(String message);
}
