package logging.util;

/** Stand-in for the app's own static logger logging.util.Logger (not a public library): logs as common.log.AppLogger. */
public final class Logger extends common.log.AppLogger {
    private Logger() {
    }
}
