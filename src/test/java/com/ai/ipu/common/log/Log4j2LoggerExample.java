/*
 * Writes through two loggers, one made from a class and one from a name, at each level, then sets
 * the first to DEBUG and logs debug through the second.
 */
package com.ai.ipu.common.log;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * The README's example, on log4j2's default configuration (root level ERROR).
 */
public class Log4j2LoggerExample {

	public static void main(String[] args) {
		Log4j2Logger[] loggers = { new Log4j2Logger(Log4j2LoggerExample.class), new Log4j2Logger("byName") };
		for (Log4j2Logger logger : loggers) {
			logger.debug("debug");
			logger.info("info");
			logger.warn("warn");
			logger.error("error", new IllegalStateException("example"));
		}
		// The level is set on one logger and the debug call goes through the other.
		loggers[0].setLevel(IpuLevel.DEBUG);
		loggers[1].debug("debug after setLevel(DEBUG)");
	}
}
