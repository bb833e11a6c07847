/*
 * Holds log settings as an immutable value that the constructor fills and the getters read back.
 * No value is checked, so a null level or null paths pass through as given.
 */
package com.brivolor.drmdlc.api;

/** What the DRM client logs: the level, the modules left out, and the folders of its HTTP and PlayReady logs (null: none). */
public class DxLogConfig {
    public enum LogLevel {
        /**
         * The numbers are not consecutive, since VERBOSE is 10 rather than 5, so use
         * getIntLogLevel, not ordinal(), to get a level's number.
         */
        NONE(0), ERROR(1), WARNING(2), INFO(3), DEBUG(4), VERBOSE(10);

        private final int intLogLevel;

        LogLevel(int intLogLevel) {
            this.intLogLevel = intLogLevel;
        }

        public int getIntLogLevel() {
            return intLogLevel;
        }
    }

    private final LogLevel logLevel;
    private final int disableModules;
    private final String httpLogPath;
    private final String playReadyLogPath;

    public DxLogConfig(LogLevel logLevel, int disableModules, String httpLogPath, String playReadyLogPath) {
        this.logLevel = logLevel;
        this.disableModules = disableModules;
        this.httpLogPath = httpLogPath;
        this.playReadyLogPath = playReadyLogPath;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getDisableModules() {
        return disableModules;
    }

    public String getHttpLogPath() {
        return httpLogPath;
    }

    public String getPlayReadyLogPath() {
        return playReadyLogPath;
    }
}
