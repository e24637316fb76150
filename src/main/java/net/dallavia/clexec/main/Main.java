package net.dallavia.clexec.main;

import java.util.concurrent.Future;

import net.dallavia.clexec.ProcessExecutor;
import net.dallavia.clexec.ProcessExecutorFactory;
import net.dallavia.clexec.ProcessStreams;

/**
 * Main class as an example.
 * <p/>
 * Usage:
 * {@code COMMAND_LINE [ARGS...]}
 * <p/>
 * Runs the given command line and exits with its return value.
 */
public final class Main
{
   private Main()
   {
   }

   public static void main(String[] args) throws Exception
   {
	   // Arguments are joined with single spaces. The trailing space does no harm because exec
	   // splits on whitespace, but an argument containing spaces ends up as several tokens.
	   StringBuffer sb = new StringBuffer();
	   for (String arg : args)
		   sb.append(arg).append(" ");
	   ProcessExecutor executor = ProcessExecutorFactory.getDefault();
	   Future<Integer> value = executor.execute(ProcessStreams.DEFAULT ,null, sb.toString());
   	   // This blocks until the subprocess finishes and exits with its return code, or -1 if
   	   // waiting was interrupted.
   	   System.exit(value.get());
   }
}
