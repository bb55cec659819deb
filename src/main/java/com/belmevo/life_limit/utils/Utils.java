package com.belmevo.life_limit.utils;

/**
 * Utilities Class
 * <p>Holds various utilities such as logging and other useful stuff</p>
 */
public class Utils {
    /**
     * A call prints only when log_level is at or below that call's level: debug 0, message 1,
     * error 2, warning 3, critical 4. The default 0 prints everything until set.
     */
    private static int log_level;

    public static int getLoggingLevel() {
        return log_level;
    }

    /**
     * No range check. For example, 2 shows error, warning and critical, but hides debug and
     * message. 5 or more silences all.
     */
    public static void setLoggingLevel(int level) {
        log_level = level;
    }

    /**
     * <h1>DEBUG</h1>
     * <p>Extra Information for Debugging</p>
     * @param input String that is the debug message to show in logging
     */
    public static void debug(String input) {
        if (log_level <= 0) {
            System.out.println("[Life_Limit] => DEBUG: "+input);
        }
    }

    /**
     * <h1>MESSAGE</h1>
     * <p>General Messages related to plugin</p>
     * @param input String that is the message to show in logging
     */
    public static void message(String input) {
        if (log_level <= 1) {
            System.out.println("[Life_Limit] => MESSAGE: " + input);
        }
    }

    /**
     * <h1>ERROR</h1>
     * <p>Error within plugin process</p>
     * @param input String that is the error message to show in logging
     */
    public static void error(String input) {
        if (log_level <= 2) {
            System.out.println("[Life_Limit] => ERROR: " + input);
        }
    }

    /**
     * <h1>ERROR</h1>
     * <p>Error within plugin process</p>
     * @param error Exception that is the error message to show in logging
     */
    public static void error(Exception error) {
        if (log_level <= 2) {
            System.out.println("[Life_Limit] => ERROR: " + error.toString());
            // The stack trace goes to System.err, while the line above goes to System.out, so the
            // two may appear apart.
            error.printStackTrace();
        }
    }

    /**
     * <h1>WARNING</h1>
     * <p>Important details for administrators of plugin</p>
     * @param input String that is the warning message to show in logging
     */
    public static void warning(String input) {
        if (log_level <= 3) {
            System.out.println("[Life_Limit] => WARNING: " + input);
        }
    }

    /**
     * <h1>CRITICAL</h1>
     * <p>Extremely important details that may require immediate attention by plugin</p>
     * @param input String that is the critical message to show in logging
     */
    public static void critical(String input) {
        if (log_level <= 4) {
            System.out.println("[Life_Limit] => CRITICAL: " + input);
        }
    }
}
