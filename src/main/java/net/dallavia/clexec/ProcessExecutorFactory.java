/*
 * Chooses an executor from the os.name property. Windows gets the executor that prefixes cmd /c,
 * while Linux, SunOS and Mac OS X get the Unix one. Any other name logs a warning and falls back
 * to the Unix executor.
 */
package net.dallavia.clexec;

import java.util.logging.Logger;

/**
 * Helps you get the default implementation of {@link ProcessExecutor}
 * without needing to worry about your operating system.
 */
public final class ProcessExecutorFactory
{
	private ProcessExecutorFactory()
	{
	}
	
	public static ProcessExecutor getDefault()
	{
		// Lowercasing makes the prefix checks case-insensitive; for example, "Windows 10" becomes
		// "windows 10" and matches.
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.startsWith("linux"))
			return new UnixCommandLineExecutor(); 	
		else if (osName.startsWith("windows"))
			return new WindowsCommandLineExecutor();
		else if (osName.startsWith("sunos"))
			return new UnixCommandLineExecutor(); 	
		else if (osName.startsWith("mac os x"))
			return new UnixCommandLineExecutor();
		else
		{
			Logger.getLogger(ProcessExecutorFactory.class.getName()).warning("Unknown OS. Please contact dev@support.example and inform " +
				"Sam that your O/S is a '" + osName + "'");   		
			return new UnixCommandLineExecutor();
		}
	}

}
