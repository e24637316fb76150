/*
 * Gives a child process fixed stdin bytes and collects its stdout and stderr bytes in memory, so
 * tests can read them back as strings through out() and err() after the run.
 */
package net.dallavia.clexec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Test helper: a {@link ProcessStreams} that feeds a fixed stdin and keeps stdout and stderr.
 */
public class CapturedStreams implements ProcessStreams
{
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream stdout = new PrintStream(out, true);
	private PrintStream stderr = new PrintStream(err, true);
	private InputStream stdin;

	public CapturedStreams(String anInput)
	{
		// The input is encoded with the platform default charset, which is also what out() and
		// err() use to decode.
		stdin = new ByteArrayInputStream(anInput.getBytes());
	}

	public PrintStream getStdout() { return stdout; }
	public PrintStream getStderr() { return stderr; }
	public InputStream getStdin() { return stdin; }

	public String out() { return out.toString(); }
	public String err() { return err.toString(); }
}
