// Stand-in for Minecraft 1.21.1 (com.mojang.logging): LogUtils, an slf4j logger for the calling class.
package com.mojang.logging;

import org.slf4j.*;

public class LogUtils {
	public static Logger getLogger() {
		return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
	}
}
