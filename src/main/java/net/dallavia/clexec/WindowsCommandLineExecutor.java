/*
 * Runs the command through cmd /c so that shell built-ins work; for example, "dir" becomes "cmd /c
 * dir".
 */
package net.dallavia.clexec;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

class WindowsCommandLineExecutor extends UnixCommandLineExecutor
{

	@Override
	public Future<Integer> execute(ProcessStreams anInputOutput,
	                               File aWorkingDirectory, String aCommandLine) throws IOException
	{
		return super.execute(anInputOutput, aWorkingDirectory, "cmd /c "
				+ aCommandLine);
	}
}
