package com.ai.ipu.basic.log;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * A logger that writes at info, debug, warn and error, and whose level can be changed at run time.
 */
public interface ILogger {

	void info(String message);

	void info(String message, Throwable tr);

	void debug(String message);

	void debug(String message, Throwable tr);

	void warn(String message);

	void warn(String message, Throwable tr);

	void error(String message);

	void error(String message, Throwable tr);

	/**
	 * How far this reaches depends on the backend: every logger under log4j2, this one only under
	 * logback and log4j.
	 */
	void setLevel(IpuLevel level);

	boolean isDebugEnabled();
}
