package com.ai.ipu.common.log;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import com.ai.ipu.basic.log.impl.IpuLevel;

/**
 * Runs with no logging backend, where SLF4J falls back to its no-op logger.
 */
public class NoBackendTest {

	private static final String NOTICE = "没有在pom.xml引入log4j或log4j2或logback组件！" + System.lineSeparator();

	@Test
	public void noticesGoToSystemErr() throws Exception {
		LoggerFactory.getILoggerFactory(); // SLF4J's own warning comes before the capture
		PrintStream stderr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// UTF-8 on both sides, since the notices are not ASCII.
		System.setErr(new PrintStream(err, true, "UTF-8"));
		Log4j2Logger logger = new Log4j2Logger("byName");
		// Made by name, no notice; made by class, the notice prints.
		assertEquals("", err.toString("UTF-8"));
		new Log4j2Logger(NoBackendTest.class);
		assertEquals(NOTICE, err.toString("UTF-8"));
		// Cleared so the next check sees only setLevel's output.
		err.reset();
		logger.setLevel(IpuLevel.DEBUG);
		System.setErr(stderr);
		// setLevel prints its refusal, then the notice again.
		assertEquals("不支持setLevel" + System.lineSeparator() + NOTICE, err.toString("UTF-8"));
	}
}
