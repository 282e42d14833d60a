package debug.log;

/** Stand-in for the app's own static logger debug.log.AppLogger (not a public library): logs as common.log.AppLogger. */
public final class AppLogger extends common.log.AppLogger {
    private AppLogger() {
    }
}
