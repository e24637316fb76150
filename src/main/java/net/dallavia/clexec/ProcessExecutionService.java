/*
 * Lazily creates one shared cached thread pool that runs both process wrappers and their stream
 * pipes. Its threads are daemons named COMMAND_LINE_EXECUTION, so they do not keep the JVM alive.
 */
package net.dallavia.clexec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

class ProcessExecutionService
{
	private static ExecutorService service = null;

	public static synchronized ExecutorService getService()
	{
		if (service == null)
			service = Executors.newCachedThreadPool(threadFactory);		
		return service;
	}
	
	private static ThreadFactory threadFactory = new ThreadFactory()
	{
		public Thread newThread(Runnable r)
		{
			Thread t = new Thread(r, "COMMAND_LINE_EXECUTION");
			t.setDaemon(true);
			return t;
		}
	};
}
