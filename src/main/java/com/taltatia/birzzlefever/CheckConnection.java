/*
 * Checks whether a host resolves or a TCP port accepts connections, within a time limit. Each
 * probe runs on its own daemon thread while the caller polls it. reachable opens and closes a
 * socket; resolveable performs a name lookup. A probe counts as success only if it finished in
 * time without throwing. A probe that times out keeps running in the background.
 */
package com.taltatia.birzzlefever;

import java.net.InetAddress;
import java.net.Socket;

public class CheckConnection {
	private static long SNOOZE = 10;

	private CheckConnection(){}
	
	/**
	 * Polls every 10 ms. A 35 ms timeout sleeps four times and ends at -5. Interrupts are
	 * swallowed. A zero or negative timeout never waits, so the result is true only if the thread
	 * has already finished.
	 */
	private static boolean didTaskComplete(Task task, long msTimeout){
		long timeRemaining = msTimeout;
		task.start();
		while (!task.isFinished() && timeRemaining > 0){
			try{ Thread.sleep(SNOOZE); }
			catch (InterruptedException ie){};
			timeRemaining -= SNOOZE;
		}
		return task.isFinished() && task.isSuccess();
	}

	public static boolean reachable(String address, int port, int msTimeout){
		return didTaskComplete(new ReachableTask(address, port), msTimeout);
	}
	
	
	/**
	 * A non-numeric port makes parseInt throw on the caller's thread.
	 */
	public static boolean reachable(String address, String port, int msTimeout){
		return reachable(address, Integer.parseInt(port), msTimeout);
	}	
	
	public static boolean resolveable(String address, int msTimeout){
		return didTaskComplete(new ResolveableTask(address), msTimeout);
	}

	/**
	 * The daemon flag keeps a stuck probe from holding the process open. The synchronized
	 * accessors let the polling thread see the worker thread's writes.
	 */
	private static abstract class Task extends Thread{
		protected Task(){
			setDaemon(true);
		}

		public synchronized Throwable getThrowable(){
			return thrown;
		}

		public synchronized boolean isFinished(){
			return finished;
		}
	
		public synchronized boolean isSuccess(){
			return thrown == null;
		}

		protected synchronized void setIsFinished(boolean b){
			finished = b;
		}

		protected synchronized void setThrowable(Throwable t){
			thrown = t;
		}

		private boolean finished = false;
		private Throwable thrown;
	}

	private static class ReachableTask extends Task{
		public ReachableTask(String host, int port){
			this.host = host;
			this.port = port;
		}

		/**
		 * finally marks the task finished only after any throwable is recorded, so a finished task
		 * reports its true outcome.
		 */
		public void run(){
			try{
				Socket socket = new Socket(host, port);
				socket.close();
			}catch (Throwable t){
				setThrowable(t);
			}finally{
				setIsFinished(true);
			}
		}

		private String host;
		private int port;
	}

	private static class ResolveableTask extends Task{
		public ResolveableTask(String host){
			this.host = host;
		}

		/**
		 * Success means the name resolved. The resolved address is discarded.
		 */
		public void run(){
			try{
				InetAddress.getByName(host);
			}catch (Throwable t){
				setThrowable(t);
			}finally{
				setIsFinished(true);
			}
		}

		private String host;
	}
}
