package app.log;

import java.util.logging.Logger;

public final class LogSetup
{
    public static final int LOG_LEVEL;

    /**
     * Runs once, on first use of the class; LOG_LEVEL is always 0.
     */
    static
    {
        LOG_LEVEL = 0;
        // Creates the logger for this class; the instance is not kept.
        Logger.getLogger(LogSetup.class.getName());
    }
}
