package com.ai.ipu.basic.reflect;

/**
 * Calls methods by name.
 */
public class ReflectUtil {

	/**
	 * Calls the public method of obj named methodName whose parameters are the classes of args, and returns what it returns.
	 */
	public static Object invokeMethod(Object obj, String methodName, Object[] args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			// Exact runtime classes are used: methods taking int or a supertype are not found, and
			// a null argument throws.
			types[i] = args[i].getClass();
		}
		return obj.getClass().getMethod(methodName, types).invoke(obj, args);
	}
}
