/*
 * Immutable holder of the session id given when it is constructed.
 */
package com.valdetro.webdriver.command;

public class Executor{
	private String sessionid;
	public Executor(String sessid){
		sessionid=sessid;
	}
	public String getSessionId(){
		return sessionid;
	}
}
