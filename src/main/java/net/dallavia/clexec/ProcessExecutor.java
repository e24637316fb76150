package net.dallavia.clexec;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

/**
 * A class to help the calling of command line utility subprocesses.
 */
public interface ProcessExecutor
{
	/**
	 * Executes a command line on the O/S. Returns a future watching
	 * the execution of the command line tool.
	 * <p>
	 * The executor does not close the {@code stdin},
	 * {@code stdout} or {@code stderr} of the provided streams when
	 * the task finishes.
	 *  
	 * @param anInputOutput provide {@code stdin}, {@code stdout},
	 *                      {@code stderr} streams or use
	 *                      {@link ProcessStreams#DEFAULT} to run
	 *                      in a shell like fashion.
	 * @param aWorkingDirectory the working directory to run in.
	 *                          {@code null} means it runs in the
	 *                          same directory as the Java process.
	 * @param aCommandLine The command line to run as a String.
	 *
	 * @return a future watching the execution of the command,
	 *         it looks after closing the subprocess after it has 
	 *         finished.
	 *
	 * @throws IOException if the process cannot be started.
	 */
	Future<Integer> execute(ProcessStreams anInputOutput,
	                        File aWorkingDirectory, String aCommandLine) throws IOException;
}
