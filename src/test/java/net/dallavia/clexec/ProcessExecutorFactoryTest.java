/*
 * Checks that the factory's default executor class follows the os.name system property. Linux,
 * SunOS and Mac OS X map to the Unix executor and Windows names to the Windows one. An
 * unrecognised name also falls back to Unix, logging exactly one warning that quotes the name in
 * lower case.
 */
package net.dallavia.clexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class ProcessExecutorFactoryTest
{
	/**
	 * Sets os.name, asks the factory for its default and restores the old value in finally, so
	 * later tests see the real OS even if the call throws.
	 */
	private static Class<?> executorFor(String anOsName)
	{
		String osName = System.getProperty("os.name");
		try
		{
			System.setProperty("os.name", anOsName);
			return ProcessExecutorFactory.getDefault().getClass();
		}
		finally
		{
			System.setProperty("os.name", osName);
		}
	}

	@Test
	public void picksTheExecutorForTheOperatingSystem()
	{
		assertEquals(UnixCommandLineExecutor.class, executorFor("Linux"));
		assertEquals(UnixCommandLineExecutor.class, executorFor("SunOS"));
		assertEquals(UnixCommandLineExecutor.class, executorFor("Mac OS X"));
		assertEquals(WindowsCommandLineExecutor.class, executorFor("Windows 10"));

		final List<String> warnings = new ArrayList<String>();
		Handler handler = new Handler()
		{
			public void publish(LogRecord aRecord) { warnings.add(aRecord.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		Logger logger = Logger.getLogger(ProcessExecutorFactory.class.getName());
		// The capturing handler is removed in finally so it stops collecting messages once this
		// check ends.
		logger.addHandler(handler);
		try
		{
			assertEquals(UnixCommandLineExecutor.class, executorFor("Plan 9"));
		}
		finally
		{
			logger.removeHandler(handler);
		}
		assertEquals(1, warnings.size());
		assertTrue(warnings.get(0), warnings.get(0).contains("'plan 9'"));
	}
}
