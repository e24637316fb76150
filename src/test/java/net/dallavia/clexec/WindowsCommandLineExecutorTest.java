package net.dallavia.clexec;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs with stubs/ first on PATH (set in the pom), where stubs/cmd stands in for cmd.exe.
 */
public class WindowsCommandLineExecutorTest
{
	@Test
	public void runsTheLineThroughCmd() throws Exception
	{
		ProcessExecutor executor = new WindowsCommandLineExecutor();
		CapturedStreams streams = new CapturedStreams("");
		assertEquals(0, executor.execute(streams, null, "echo via cmd").get(10, TimeUnit.SECONDS).intValue());
		assertEquals("via cmd\n", streams.out());
		assertEquals(2, executor.execute(streams, null, "ls /no/such/dir").get(10, TimeUnit.SECONDS).intValue());
	}
}
