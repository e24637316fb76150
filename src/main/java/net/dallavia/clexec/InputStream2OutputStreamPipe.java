/*
 * Copies bytes from one stream to another until the input ends, flushing after every chunk so the
 * receiver sees output promptly. Read or write failures are printed to the given error stream
 * instead of being thrown.
 */
package net.dallavia.clexec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

class InputStream2OutputStreamPipe implements Runnable
{
	private InputStream input;
	private OutputStream output;
	private PrintStream stderr;

	public InputStream2OutputStreamPipe(InputStream anInputStream, OutputStream anOutputStream,
			PrintStream anErrorStream)
	{
		input = anInputStream;
		output = anOutputStream;
		stderr = anErrorStream;
	}

	public void runBuffered() throws InterruptedException 
	{
		try
		{
			byte[] buffer = new byte[256];			
			while (true)  			
			{
				// Blocks until some bytes arrive, taking up to 256 at a time. A return of -1 ends
				// the copy without closing either stream.
				int nRead = input.read(buffer);   			
				if (nRead == -1)
					return;
				output.write(buffer, 0, nRead);
				output.flush();
			}   			
		}
		catch (IOException ioe)
		{   			
			ioe.printStackTrace(stderr);   		
		}
	}
	
	public void run()
	{
		try
		{
			runBuffered();
		}
		catch (InterruptedException ie)
		{
			try
			{
				output.flush();
			}
			catch (IOException ex)
			{
			}
		}
	}
}
