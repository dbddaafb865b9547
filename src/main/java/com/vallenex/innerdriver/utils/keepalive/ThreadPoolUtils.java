/*
 * Hands out shared ThreadPool wrappers, each created on first request. There are three fixed pools
 * of 2, 3 and 5 threads, each behind its own lock, and single-thread pools stored in a map by
 * name. A wrapper builds its ThreadPoolExecutor on the first execute and builds a new one after a
 * shutdown, so the same wrapper keeps working after shutdown. Each executor queues work in an
 * unbounded LinkedBlockingQueue, so extra tasks wait in the queue instead of adding threads.
 */
package com.vallenex.innerdriver.utils.keepalive;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：线程池工具类<br />
 * 1、本类定义了3个固定的线程池：pool2、pool3、pool5<br />
 * 2、本类定义了一个具名的默认线程池(名称为DEFAULT_SINGLE_POOL_NAME)，这个可以使用多个<br />
 * ThreadPoolUtils.java
 * */

public final class ThreadPoolUtils {

	public static final String DEFAULT_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";// 默认线程池的名字

	/**
	 * ThreadPool.java
	 * 
	 * 类描述：线程池
	 * 
	 */
	public static class ThreadPool {
		/**
		 * Stays null until the first execute, and is replaced by a fresh executor whenever execute
		 * finds it shut down.
		 */
		private ThreadPoolExecutor executor;// 自带的线程池，本类对其进行包装
		private int corePoolSize;// 最小线程
		private int maxPoolSize;// 最大线程
		/**
		 * Every pool here passes 5, meaning 5 ms. Core and max sizes are equal and core timeout is
		 * not enabled, so no thread is ever retired by it.
		 */
		private long keepAliveTime;// 线程闲暇的时候可等待的时间（单位：毫秒）

		private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maxPoolSize = maxPoolSize;
			this.keepAliveTime = keepAliveTime;
		}

		/**
		 * 把新的任务放入线程池中<br />
		 * 1、如果内部线程池为null或关闭状态，则创建一个新的线程池然后把任务放入到这个线程池中<br />
		 * 2、如果线程池以前被创建出来了，则把任务放到该线程池中*/
		public synchronized void execute(Runnable task) {
			if (task == null) {
				return;
			}

			if (executor == null || executor.isShutdown()) {
				// With an unbounded queue, ThreadPoolExecutor never grows past corePoolSize, so
				// maxPoolSize has no effect. AbortPolicy only applies if the executor rejects a
				// task.
				executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveTime,
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
						new ThreadPoolExecutor.AbortPolicy());
			}
			executor.execute(task);
		}

		/**
		 * 根据任务的引用，把任务从线程池中删除*/
		public synchronized void remove2(Runnable task) {
			// Works only while an executor exists and is either running or still terminating.
			// Removing from the queue affects only waiting tasks; a task that has already started
			// keeps running.
			if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
				executor.getQueue().remove(task);
			}
		}

		/**
		 * 判断任务池中是否含有该任务*/
		public synchronized boolean contains2(Runnable task) {
			if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
				return executor.getQueue().contains(task);
			}
			return false;
		}
		/**
		 * 停止执行池中的任务，并删除所有的未执行的任务
		 * */
		public synchronized void shutdown(){
			if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
				// shutdownNow interrupts running tasks and drops queued ones. The next execute
				// call then creates a new executor.
				executor.shutdownNow();
			}
		}
		
		/**
		 * 同步地停止执行池中的任务，并删除所有的未执行的任务
		 * */
		public synchronized void shutdownSafely(){
			if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
				// Makes the same shutdownNow call as shutdown and returns without waiting for the
				// threads to end.
				executor.shutdownNow();
			}
		}
	}

	private static ThreadPool pool5 = null;// 只包含5个线程的线程池
	private static Object pool5Lock = new Object();
	private static ThreadPool pool2 = null;// 只包含2个线程的线程池
	private static Object pool2Lock = new Object();
	private static ThreadPool pool3 = null;// 只包含3个线程的线程池
	private static Object pool3Lock = new Object();

	/**
	 * Maps each name to its single-thread pool, guarded by namedPoolsLock. Entries are never
	 * removed, so a name always returns the same pool.
	 */
	private static Map<String, ThreadPool> namedPools = new HashMap<String, ThreadPool>();
	private static Object namedPoolsLock = new Object();
	
	// ------------几个固定的线程池--------------------------------
	/**
	 * (获取一个3个线程的线程池，不存在时创建)
	 * 
	 * @return (pool3线程池)
	 */
	public static ThreadPool getPool3() {
		synchronized (pool3Lock) {
			if (pool3 == null) {
				// 3 core threads, 3 max and 5 ms keep-alive. The other fixed pools follow the same
				// pattern with 5 and 2.
				pool3 = new ThreadPool(3, 3, 5);
			}
			return pool3;
		}
	}

	/**
	 * (获取一个5个线程的线程池，不存在时创建)
	 * 
	 * @return (pool5线程池)
	 */
	public static ThreadPool getPool5() {
		synchronized (pool5Lock) {
			if (pool5 == null) {
				pool5 = new ThreadPool(5, 5, 5);
			}
			return pool5;
		}
	}

	/**
	 * (获取一个2个线程的线程池，不存在时创建)
	 * @return (pool2线程池)*/
	public static ThreadPool getPool2() {
		synchronized (pool2Lock) {
			if (pool2 == null) {
				pool2 = new ThreadPool(2, 2, 5);
			}
			return pool2;
		}
	}

	// ------------一个默认的单线程池--------------------------------------------
	/**
	 * (默认的线程池，该线程池只包含一个单一的线程)*/
	public static ThreadPool getDefaultPool() {
		// The default pool is just the named entry under DEFAULT_POOL_NAME, so getNamedPool with
		// that name returns the same instance.
		return getNamedPool(DEFAULT_POOL_NAME);
	}

	// --------------定义的多个单线程池(这些线程池也只是单个线程的线程池)---------------
	/**
	 * (获取一个命名线程[唯一的名字]的线程池)
	 * <br />同名的线程池只有一个
	 * 
	 * @param (String name，该线程池的名字)
	 * @return (获取或新建的线程池)*/
	public static ThreadPool getNamedPool(String name) {
		synchronized (namedPoolsLock) {
			// HashMap accepts a null key, so a null name gets its own pool like any other name.
			ThreadPool pool = namedPools.get(name);
			if (pool == null) {
				pool = new ThreadPool(1, 1, 5);
				namedPools.put(name, pool);
			}
			return pool;
		}
	}
}
