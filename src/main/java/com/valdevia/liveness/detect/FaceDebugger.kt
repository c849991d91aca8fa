/*
 * Sets global debug and file-logging switches on DebugLog.config and LogConfig. With file logging
 * on, setLogFile also forces debug on and keeps any log file already set, so a custom ILogFile
 * applies only when none exists yet. Turning file logging off clears the file.
 */
package com.valdevia.liveness.detect

import androidx.annotation.Keep
import com.valdevia.liveness.detect.log.ILogFile
import unnamed.DebugLog
import unnamed.FileLogWriter
import unnamed.LogConfig
import unnamed.LogFilePath

@Keep
object FaceDebugger {

    fun setDebug(isDebug: Boolean) {
        DebugLog.config.isDebug = isDebug
        LogConfig.isDebug = isDebug
    }

    @JvmOverloads
    fun setLogFile(enableFileLog: Boolean, logFilePath: String?, customLogFile: ILogFile? = null) {
        LogConfig.enableFileLog = enableFileLog
        if (!enableFileLog) {
            LogConfig.logFile = null
        } else {
            LogConfig.isDebug = true
            if (LogConfig.logFile == null) {
                LogConfig.logFile = customLogFile ?: FileLogWriter(LogFilePath(logFilePath))
            }
        }
    }

}
