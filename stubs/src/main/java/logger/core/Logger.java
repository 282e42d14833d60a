package logger.core;

/** Stand-in for the app's own static logger logger.core.Logger (not a public library): logs as common.log.AppLogger. */
public final class Logger extends common.log.AppLogger {
    private Logger() {
    }
}
