package net.dallavia.clexec;

import java.io.InputStream;
import java.io.PrintStream;

/**
 * Abstraction of {@code stdin}, {@code stdout} and {@code stderr}. The
 * implementation provided by {@link #DEFAULT} provides the {@code stdin},
 * {@code stdout} and {@code stderr} of the original java process.
 */
public interface ProcessStreams 
{
	/**
	 * DEFAULT relays to the JVM's own console streams, and the executor never closes them. The
	 * stderr stream is shared by the subprocess stderr relay and by the error reports of all three
	 * pipes. It can therefore receive writes from several threads at once.
	 */
	ProcessStreams DEFAULT = new ProcessStreams()
	{
		public PrintStream getStdout() { return System.out; }
		public PrintStream getStderr() { return System.err; }
		public InputStream getStdin() { return System.in; }
	};

	/**
	 * Returns the stream the {@code stdout} of the running subprocess
	 * is relayed to.
	 *
	 * @return the stream receiving the subprocess {@code stdout}.
	 */
	PrintStream getStdout();
	
	/**
	 * Returns the stream the {@code stderr} of the running subprocess
	 * is relayed to. Errors while relaying are also reported here.
	 *
	 * @return the stream receiving the subprocess {@code stderr}.
	 */
	PrintStream getStderr();

	/**
	 * Returns the stream relayed to the {@code stdin} of the running
	 * subprocess.
	 *
	 * @return the stream feeding the subprocess {@code stdin}.
	 */
	InputStream getStdin();
}
