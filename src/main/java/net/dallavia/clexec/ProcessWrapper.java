/*
 * Runs on the shared pool as the body of the Future that execute returns. It starts three pipes:
 * the subprocess's stdout and stderr go to the caller's streams, and the caller's stdin goes into
 * the subprocess. It then waits for the process to exit, stops the pipes, closes the subprocess
 * streams and destroys the process. The Future yields the exit code, or -1 if the wait is
 * interrupted.
 */
package net.dallavia.clexec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ProcessWrapper implements Callable<Integer>
{
	private Process process;
	private ProcessStreams inputOutput;

	ProcessWrapper(ProcessStreams anInputOutput, Process aProcess)
	{
		process = aProcess;
		inputOutput = anInputOutput; 
	}
	
	public Integer call()
	{
		InputStream2OutputStreamPipe outMonitor = new InputStream2OutputStreamPipe(process.getInputStream(), inputOutput.getStdout(),
			inputOutput.getStderr());
		InputStream2OutputStreamPipe errMonitor = new InputStream2OutputStreamPipe(process.getErrorStream(), inputOutput.getStderr(),
			inputOutput.getStderr());
		InputStream2OutputStreamPipe inMonitor = new InputStream2OutputStreamPipe(inputOutput.getStdin(), process.getOutputStream(),
			inputOutput.getStderr());
		
		ExecutorService pipeExecutorService = ProcessExecutionService.getService();
		Future<?> outFuture = pipeExecutorService.submit(outMonitor);
		Future<?> errFuture = pipeExecutorService.submit(errMonitor);
		// Once the given stdin ends, the subprocess's stdin is closed so that it sees the end of
		// its input. The caller's streams are never closed.
		Future<?> inFuture = pipeExecutorService.submit(() -> { inMonitor.run(); silentlyClose(process.getOutputStream()); });
		try
		{
			// The pipes run on their own pool threads while this one blocks, so subprocess output
			// is drained as it is produced.
			int returnValue = process.waitFor();
			// Each pipe gets up to 500 ms to finish after exit, so this sequence can take up to
			// 1.5 s before the streams are closed.
			kindlyInterrupt(outFuture);
			kindlyInterrupt(errFuture);
			kindlyInterrupt(inFuture);
			silentlyClose(process.getInputStream());
			silentlyClose(process.getOutputStream());
			silentlyClose(process.getErrorStream());
			process.destroy();
			return returnValue;
		}
		catch (InterruptedException ex)
		{
			// On interruption, the pipes are cancelled at once with no grace period.
			outFuture.cancel(true);
			errFuture.cancel(true);
			inFuture.cancel(true);
			silentlyClose(process.getInputStream());
			silentlyClose(process.getOutputStream());
			silentlyClose(process.getErrorStream());
			ex.printStackTrace(inputOutput.getStderr());
			process.destroy();
			return -1;
		}
	}
	
	private void silentlyClose(InputStream anInputStream)
	{
		try
		{
			anInputStream.close();
		}
		catch (IOException ioe)
		{
		}
	}

	private void silentlyClose(OutputStream anOutputStream)
	{
		try
		{
			anOutputStream.close();   		
		}
		catch (IOException ioe)
		{   			
			ioe.printStackTrace();   		
		}
	}
	
	// Gives a running pipe a short grace period to drain before cancelling it.
	private void kindlyInterrupt(Future<?> aFuture)
	{
		try
		{
			// Only a timeout leads to cancel(true), which interrupts the pipe's thread. A pipe
			// that failed or finished is left alone.
			if (!aFuture.isDone())				
				aFuture.get(500, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException ex)
		{ 
		}
		catch (ExecutionException ex)
		{
		}
		catch (TimeoutException ex)
		{    
			aFuture.cancel(true);   
		}
	}
}
