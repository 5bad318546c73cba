/*
 * Checks under log4j 1.x that making a logger and calling setLevel print nothing to System.err or
 * to the root logger, and that the change stays with that logger.
 */
package com.ai.ipu.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * Runs on log4j 1.x (reload4j) alone, with no configuration: root level DEBUG.
 */
public class Reload4jTest {

	@Test
	public void setLevelChangesThisLoggerOnlyAndPrintsNoNotice() throws Exception {
		StringWriter log = new StringWriter();
		// Collects whatever reaches the root logger, so a notice logged through log4j would also
		// fail the equality below.
		org.apache.log4j.Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
		PrintStream stderr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		Log4j2Logger logger = new Log4j2Logger(Reload4jTest.class);
		logger.setLevel(IpuLevel.INFO);
		System.setErr(stderr);
		// Joining both outputs makes one assertion cover stderr and the appender.
		assertEquals("", err.toString() + log);

		assertFalse(logger.isDebugEnabled());
		assertTrue(new Log4j2Logger("other").isDebugEnabled());
	}
}
