/*
 * Starts the command with Runtime.exec, which splits it on whitespace, in the given directory with
 * the parent's environment. Then it returns the Future of a pooled ProcessWrapper without waiting.
 */
package net.dallavia.clexec;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

class UnixCommandLineExecutor implements ProcessExecutor
{
	UnixCommandLineExecutor()
	{
	}
	
	public Future<Integer> execute(ProcessStreams anInputOutput,
	                               File aWorkingDirectory, String aCommandLine) throws IOException
	{
		Process process = Runtime.getRuntime().exec(aCommandLine, null,
			aWorkingDirectory);
		ProcessWrapper processWrapper = new ProcessWrapper(anInputOutput, process);
		return ProcessExecutionService.getService().submit(processWrapper);
	}
}
