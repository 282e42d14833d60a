package logging.core;

/** Stand-in for the app's own static logger logging.core.Logger (not a public library): logs as common.log.AppLogger. */
public final class Logger extends common.log.AppLogger {
    private Logger() {
    }
}
