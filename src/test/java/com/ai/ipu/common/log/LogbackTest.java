/*
 * Checks under logback that loggers made from a class and from a name write each level's message
 * with and without a cause, and that setLevel changes only its own logger.
 */
package com.ai.ipu.common.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * Runs on logback alone, with its basic configuration: root level DEBUG, console on System.out.
 */
public class LogbackTest {

	@Test
	public void writesAtEachLevelThroughLoggersMadeByClassAndByName() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures everything printed between here and the restore below.
		System.setOut(new PrintStream(out, true));
		Exception cause = new Exception("cause");
		for (Log4j2Logger logger : new Log4j2Logger[] { new Log4j2Logger(LogbackTest.class), new Log4j2Logger("byName") }) {
			logger.info("info line");
			logger.info("info line", cause);
			logger.debug("debug line");
			logger.debug("debug line", cause);
			logger.warn("warn line");
			logger.warn("warn line", cause);
			logger.error("error line");
			logger.error("error line", cause);
		}
		System.setOut(stdout);
		String text = out.toString();
		for (String name : new String[] { "LogbackTest", "byName" }) {
			for (String level : new String[] { "INFO", "DEBUG", "WARN", "ERROR" }) {
				// For INFO and LogbackTest this gives "INFO +\S*LogbackTest -- info line\R": the
				// level, spaces, the name with any prefix, then the message and a line break.
				String line = level + " +\\S*" + name + " -- " + level.toLowerCase() + " line\\R";
				// The plain line must appear first with no "java" right after it, then the same
				// line again followed by the cause's header.
				assertTrue(line, text.matches("(?s).*" + line + "(?!java).*" + line + "java.lang.Exception: cause.*"));
			}
		}
	}

	@Test
	public void setLevelChangesThisLoggerOnly() {
		Log4j2Logger logger = new Log4j2Logger("level");
		logger.setLevel(IpuLevel.INFO);
		assertFalse(logger.isDebugEnabled());
		// A fresh logger keeps the root's DEBUG, so setLevel did not reach it.
		assertTrue(new Log4j2Logger("other").isDebugEnabled());
	}
}
