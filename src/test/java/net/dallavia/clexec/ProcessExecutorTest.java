/*
 * Runs real Unix commands (ls, sort, pwd, sleep, pgrep) through the default executor for this OS.
 * The tests check that output is relayed without closing the given streams, stdin is fed to its
 * end, and the working directory is honoured. They also check that cancelling ends the wait and
 * kills the child, and that a program that cannot start throws from execute itself.
 */
package net.dallavia.clexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ProcessExecutorTest
{
	private ProcessExecutor executor = ProcessExecutorFactory.getDefault();

	private int run(CapturedStreams aStreams, File aWorkingDirectory, String aCommandLine) throws Exception
	{
		// Waiting at most ten seconds makes a hung child fail the test with a TimeoutException
		// instead of blocking the build.
		return executor.execute(aStreams, aWorkingDirectory, aCommandLine).get(10, TimeUnit.SECONDS);
	}

	@Test
	public void relaysOutputAndErrorToTheGivenStreamsAndLeavesThemOpen() throws Exception
	{
		CapturedStreams streams = new CapturedStreams("");
		// ls still lists '/' but exits 2 because its second operand does not exist.
		assertEquals(2, run(streams, null, "ls -d / /no/such/dir"));
		assertEquals("/\n", streams.out());
		assertTrue(streams.err(), streams.err().contains("/no/such/dir"));
		streams.getStdout().print("still open");
		streams.getStderr().print("still open");
		assertFalse(streams.getStdout().checkError() || streams.getStderr().checkError());
	}

	@Test
	public void feedsTheGivenStdinToItsEnd() throws Exception
	{
		CapturedStreams streams = new CapturedStreams("b\nc\na\n");
		assertEquals(0, run(streams, null, "sort"));
		assertEquals("a\nb\nc\n", streams.out());
	}

	@Test
	public void runsInTheGivenWorkingDirectoryOrTheJvmsOwn() throws Exception
	{
		File directory = Files.createTempDirectory("clexec").toFile().getCanonicalFile();
		CapturedStreams streams = new CapturedStreams("");
		assertEquals(0, run(streams, directory, "pwd"));
		assertEquals(directory.getPath() + "\n", streams.out());
		directory.delete();

		streams = new CapturedStreams("");
		assertEquals(0, run(streams, null, "pwd"));
		assertEquals(new File(System.getProperty("user.dir")).getCanonicalPath() + "\n", streams.out());
	}

	@Test
	public void cancellingEndsTheWaitAndDestroysTheProcess() throws Exception
	{
		CapturedStreams streams = new CapturedStreams("");
		Future<Integer> future = executor.execute(streams, null, "sleep 29.75");
		Thread.sleep(300);
		long start = System.nanoTime();
		future.cancel(true);
		try
		{
			future.get();
			fail("a cancelled future gives no exit code");
		}
		catch (CancellationException expected)
		{
		}
		// Returning within a second of cancel shows get() did not wait out the long sleep.
		assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(1));
		int pgrep = 0;
		// Polls up to 50 times, 100 ms apart, giving the destroyed sleep about five seconds to
		// disappear. The dots in the pattern match the space in its command line.
		for (int i = 0; i < 50 && pgrep != 1; i++)
		{
			Thread.sleep(100);
			// pgrep exits 1 once no process matches
			pgrep = run(new CapturedStreams(""), null, "pgrep -f ^sleep.29.75$");
		}
		assertEquals(1, pgrep);
		// The interrupted wait is reported on the caller's stderr.
		assertTrue(streams.err(), streams.err().contains("InterruptedException"));
	}

	@Test(expected = IOException.class)
	public void aCommandThatCannotStartThrows() throws Exception
	{
		executor.execute(new CapturedStreams(""), null, "no-such-command-for-clexec");
	}
}
