package com.ai.ipu.basic.log.impl;

/**
 * The levels that an ILogger writes at; the description is the level's name, as the logging libraries read it.
 */
public enum IpuLevel {
	DEBUG, INFO, WARN, ERROR;

	public String getDescription() {
		// Backends look the level up by this name, so constants must match theirs.
		return name();
	}
}
