/*
 * Wraps an SLF4J logger behind ILogger. Info and debug calls are checked against the enabled level
 * first, while warn and error are passed straight through. setLevel and the Class constructor's
 * dependency check probe log4j2, then logback, then log4j 1.x. They move to the next library only
 * on NoClassDefFoundError; any other failure is reported through the wrapped logger, and finding
 * none prints a notice to System.err via ReflectUtil.
 */
package com.ai.ipu.common.log;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.impl.IpuLevel;
import com.ai.ipu.basic.reflect.ReflectUtil;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log4j2Logger implements ILogger {

	/**
	 * Assigned once by whichever constructor runs; every method delegates to it.
	 */
	private Logger logger;

	public Log4j2Logger(Class<?> clazz) {
		logger = LoggerFactory.getLogger(clazz);
		// Only the Class constructor runs the dependency check; the String constructor skips it.
		checkLogDependency();
	}

	public Log4j2Logger(String name) {
		logger = LoggerFactory.getLogger(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#info(java.lang.String)
	 */
	@Override
	public void info(String message) {
		// The enabled check skips the call entirely when info is off for this logger.
		if (logger.isInfoEnabled()) {
			logger.info(message);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#info(java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void info(String message, Throwable tr) {
		if (logger.isInfoEnabled()) {
			logger.info(message, tr);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#debug(java.lang.String)
	 */
	@Override
	public void debug(String message) {
		if (logger.isDebugEnabled()) {
			logger.debug(message);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#debug(java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void debug(String message, Throwable tr) {
		if (logger.isDebugEnabled()) {
			logger.debug(message, tr);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#warn(java.lang.String)
	 */
	@Override
	public void warn(String message) {
		// Unguarded; filtering by level is left to the SLF4J backend.
		logger.warn(message);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#warn(java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void warn(String message, Throwable tr) {
		logger.warn(message, tr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#error(java.lang.String)
	 */
	@Override
	public void error(String message) {
		logger.error(message);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ai.ipu.basic.log.ILogger#error(java.lang.String, java.lang.Throwable)
	 */
	@Override
	public void error(String message, Throwable tr) {
		logger.error(message, tr);
	}

	/**
	 * Tries log4j2, then logback, then log4j; a missing library class moves on to the next one.
	 */
	@Override
	public void setLevel(IpuLevel level) {
		try {
			// Uses the log4j2 core context without creating a new one; it throws
			// NoClassDefFoundError when log4j2 core is not on the classpath.
			LoggerContext loggerContext = LoggerContext.getContext(false);
			loggerContext.getConfiguration().getRootLogger().setLevel(Level.toLevel(level.getDescription()));
			// Pushes the changed root configuration to loggers that already exist, so the new
			// level takes effect on them.
			loggerContext.updateLoggers();

		} catch (Throwable t) {
			// Only a missing class counts as "library absent"; any other throwable ends the search
			// with a warning and error.
			if (t instanceof java.lang.NoClassDefFoundError) {
				try {
					// A ClassCastException here (another binding is present) is not a missing
					// class, so it lands in the warn/error branch below.
					ch.qos.logback.classic.Logger log = (ch.qos.logback.classic.Logger) logger;
					log.setLevel(ch.qos.logback.classic.Level.toLevel(level.getDescription()));
				} catch (Throwable t1) {
					if (t1 instanceof java.lang.NoClassDefFoundError) {
						try {
							// log4j 1.x is addressed by name because the SLF4J logger cannot be
							// cast to its type.
							org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(logger.getName());
							log.setLevel(org.apache.log4j.Level.toLevel(level.getDescription()));
							return;
						} catch (Throwable t2) {
							if (!(t2 instanceof java.lang.NoClassDefFoundError)) {
								logger.warn("不支持setLevel");
								logger.error(t2.toString());
								return;
							}
						}
						try {
							// Reached only when all three libraries are missing; failures of these
							// reflective prints are ignored.
							ReflectUtil.invokeMethod(System.err, "println", new String[] { "不支持setLevel" });
							ReflectUtil.invokeMethod(System.err, "println", new String[] { "没有在pom.xml引入log4j或log4j2或logback组件！" });
						} catch (Exception e) {
						}
					} else {
						logger.warn("不支持setLevel");
						logger.error(t1.toString());
					}
				}
			} else {
				logger.warn("不支持setLevel");
				logger.error(t.toString());
			}
		}
	}

	@Override
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}
	
	/**
	 * Checks which logging implementation is on the classpath and reports on System.err when none is found.
	 */
	private void checkLogDependency(){
		try {
			// The cast alone forces the binding class to load; a NoClassDefFoundError means the
			// log4j2 SLF4J binding is absent.
			org.apache.logging.slf4j.Log4jLogger log = (org.apache.logging.slf4j.Log4jLogger) logger;
		} catch (Throwable t) {
			if (t instanceof java.lang.NoClassDefFoundError) {
				try {
					ch.qos.logback.classic.Logger log = (ch.qos.logback.classic.Logger) logger;
				} catch (Throwable t1) {
					if (t1 instanceof java.lang.NoClassDefFoundError) {
						try {
							// Looking the logger up is enough to prove log4j 1.x is loadable, so
							// the check returns.
							org.apache.log4j.Logger.getLogger(logger.getName());
							return;
						} catch (Throwable t2) {
							if (!(t2 instanceof java.lang.NoClassDefFoundError)) {
								logger.error(t2.toString());
								return;
							}
						}
						try {
							// Printed only when none of the three libraries could be loaded.
							ReflectUtil.invokeMethod(System.err, "println", new String[] { "没有在pom.xml引入log4j或log4j2或logback组件！" });
						} catch (Exception e) {
						}
					} else {
						logger.error(t1.toString());
					}
				}
			} else {
				logger.error(t.toString());
			}
		}
	}

}
