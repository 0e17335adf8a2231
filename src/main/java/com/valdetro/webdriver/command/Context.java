/*
 * Process-wide static holder for the current Executor, plus a flag that picks Communicator's
 * transport path.
 */
package com.valdetro.webdriver.command;

public class Context{
	private static Executor executor;
	public static boolean isBrowserBasedAddon=false;
	public static void setExecutor(Executor exec){
		executor=exec;
	}
	public static Executor getExecutor(){
		return executor;
	}
}
