/*
 * Maps the Log interface onto an SLF4J Logger by turning each Level into the matching SLF4J call,
 * both for the enabled check and for the two log methods. All three switches use the same mapping.
 * FATAL goes to error because SLF4J has no fatal level, and any other value goes to info.
 */
package com.j256.ormlite.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link Log} which uses the SLF4J log package.
 */
public class Slf4jLoggingLog implements Log {

	private final Logger logger;

	public Slf4jLoggingLog(String className) {
		// The logger is looked up by name once, then reused for every call.
		logger = LoggerFactory.getLogger(className);
	}

	@Override
	public boolean isLevelEnabled(Level level) {
		// Keep this mapping in step with both log methods. A null level throws
		// NullPointerException at the switch.
		switch (level) {
			case TRACE :
				return logger.isTraceEnabled();
			case DEBUG :
				return logger.isDebugEnabled();
			case INFO :
				return logger.isInfoEnabled();
			case WARNING :
				return logger.isWarnEnabled();
			case ERROR :
				return logger.isErrorEnabled();
			case FATAL :
				return logger.isErrorEnabled();
			default :
				return logger.isInfoEnabled();
		}
	}

	@Override
	public void log(Level level, String msg) {
		switch (level) {
			case TRACE :
				logger.trace(msg);
				break;
			case DEBUG :
				logger.debug(msg);
				break;
			case INFO :
				logger.info(msg);
				break;
			case WARNING :
				logger.warn(msg);
				break;
			case ERROR :
				logger.error(msg);
				break;
			case FATAL :
				logger.error(msg);
				break;
			default :
				logger.info(msg);
				break;
		}
	}

	@Override
	public void log(Level level, String msg, Throwable t) {
		switch (level) {
			case TRACE :
				logger.trace(msg, t);
				break;
			case DEBUG :
				logger.debug(msg, t);
				break;
			case INFO :
				logger.info(msg, t);
				break;
			case WARNING :
				logger.warn(msg, t);
				break;
			case ERROR :
				logger.error(msg, t);
				break;
			case FATAL :
				logger.error(msg, t);
				break;
			default :
				logger.info(msg, t);
				break;
		}
	}
}
