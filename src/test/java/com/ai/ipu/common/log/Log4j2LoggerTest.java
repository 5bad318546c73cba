package com.ai.ipu.common.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * Runs on log4j2 alone, with its default configuration: root level ERROR, console on System.out.
 */
public class Log4j2LoggerTest {

	@Test
	public void setLevelChangesTheLevelOfEveryLogger() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true)); // log4j2 starts now, and its console keeps this stream
		Log4j2Logger logger = new Log4j2Logger(Log4j2LoggerTest.class);
		System.setOut(stdout);
		// Startup output went to the captured stream, so a ClassCastException printed while
		// creating the logger shows up here.
		assertFalse(out.toString(), out.toString().contains("ClassCastException"));

		logger.setLevel(IpuLevel.DEBUG);
		assertTrue(logger.isDebugEnabled());
		// A logger made after setLevel also sees DEBUG, so the change is global.
		assertTrue(new Log4j2Logger("other").isDebugEnabled());
		logger.setLevel(IpuLevel.ERROR);
		// Checked through SLF4J directly, so the level holds outside this wrapper too.
		assertFalse(LoggerFactory.getLogger("other").isInfoEnabled());
	}
}
