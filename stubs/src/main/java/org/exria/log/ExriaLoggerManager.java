// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.log;

import java.util.logging.Logger;

/**
 * Hands log lines on to java.util.logging under the logger name "org.exria".
 */
public class ExriaLoggerManager {

	private static final ExriaLogger logger = new ExriaLogger(Logger.getLogger("org.exria"));

	public static ExriaLogger getLogger() {
		return logger;
	}

	public static class ExriaLogger {

		private Logger logger;

		private ExriaLogger(Logger logger) {
			this.logger = logger;
		}

		public void debug(String message) {
			logger.fine(message);
		}

		public void warning(String message) {
			logger.warning(message);
		}
	}
}
