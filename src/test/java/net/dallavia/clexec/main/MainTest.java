/*
 * Checks Main end to end in a child JVM whose classpath is the directory or jar Main was loaded
 * from. A failing command's exit code 2 must come back as Main's own exit code. A program that
 * cannot start must give a nonzero code with the start failure on stderr.
 */
package net.dallavia.clexec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.dallavia.clexec.CapturedStreams;
import net.dallavia.clexec.ProcessExecutorFactory;
import org.junit.Test;

public class MainTest
{
	/**
	 * Each main call replaces this, so the assertions after a call read that run's output.
	 */
	private static CapturedStreams streams;

	// Starts Main in a child JVM through the library itself and gives its exit code.
	private static int main(String aCommandLine) throws Exception
	{
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		String classes = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		streams = new CapturedStreams("");
		return ProcessExecutorFactory.getDefault().execute(streams, null,
			java + " -cp " + classes + " " + Main.class.getName() + " " + aCommandLine).get(30, TimeUnit.SECONDS);
	}

	@Test
	public void exitsWithTheCommandsExitCode() throws Exception
	{
		assertEquals(2, main("ls /no/such/dir"));
		assertTrue(streams.err(), streams.err().contains("/no/such/dir"));
		assertNotEquals(0, main("no-such-command-for-clexec"));
		assertTrue(streams.err(), streams.err().contains("Cannot run program"));
	}
}
