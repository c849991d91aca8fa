/*
 * Checks that turning on file logging writes each line plus a newline to the first path given,
 * keeps that writer when called again with another path, and also turns on debug. It then checks
 * that turning file logging off drops the writer and that setDebug reaches the DebugLog config.
 */
package com.valdevia.liveness.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valdevia.liveness.detect.log.ILogFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import unnamed.DebugLog;
import unnamed.LogConfig;

public class FaceDebuggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileLoggingWritesToTheGivenPathAndKeepsItsWriter() throws Exception {
        // Starts with debug off so the later assertion shows that file logging turned it on.
        FaceDebugger.INSTANCE.setDebug(false);
        File log = new File(folder.getRoot(), "face.log");

        FaceDebugger.INSTANCE.setLogFile(true, log.getPath());
        ILogFile writer = LogConfig.logFile;
        writer.write("first");
        // The second path is ignored because the first writer is kept, so both lines land in
        // face.log.
        FaceDebugger.INSTANCE.setLogFile(true, new File(folder.getRoot(), "other.log").getPath());
        LogConfig.logFile.write("second");

        assertSame(writer, LogConfig.logFile);
        assertTrue(LogConfig.isDebug);
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));

        FaceDebugger.INSTANCE.setLogFile(false, null);
        assertNull(LogConfig.logFile);
        FaceDebugger.INSTANCE.setDebug(true);
        assertTrue(DebugLog.config.isDebug);
    }
}
