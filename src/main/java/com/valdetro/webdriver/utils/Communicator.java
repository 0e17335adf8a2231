/*
 * Sends a CommandString to the driver and returns the reply string, or null on failure. When
 * Context.isBrowserBasedAddon is set, the command is queued for a connected client and the call
 * blocks until that client reports the result. Otherwise it opens a new socket to localhost for
 * each call, writes the command and reads one line of reply. Either way the caller's thread blocks
 * until an answer arrives.
 */
package com.valdetro.webdriver.utils;

import com.valdetro.opkey.adapter.CommandExecutor;
import com.valdetro.webdriver.command.Context;
import com.valdetro.webserver.FunctionCallObject;
import com.valdetro.webserver.FunctionCallQueue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import org.json.JSONException;

public class Communicator {
	private static String address="localhost";
	/**
	 * The port is copied once, when this class is initialized.
	 */
	private static int PORT=CommandExecutor.port;
	
	/**
	 * Static, so every instance and every concurrent call shares this result slot.
	 */
	private static String _functionData;
	
	
	
public String SendToDriver(CommandString commandString){
 	    if(Context.isBrowserBasedAddon){
			System.out.println("###OpKey Web Assistant: Runnng");
			try {
				// getString throws JSONException if a key is absent, for example a field left
				// null. That exception is caught below and the method returns null.
				FunctionCallObject _fcobject=new FunctionCallObject(commandString.getString("functionname"), commandString.getString("tagname"), commandString.getString("accessortype"), commandString.getString("accessorvalue"), commandString.getString("datavalue"));
				System.out.println("Sending Data " +_fcobject.getJSONObject().toString());
				FunctionCallQueue.sharedInstance().enqueue(_fcobject);
				String _functionId=_fcobject.getFunctionID();
				System.out.println("###OpKey Web Assistant: Waiting for Function to Complete");
				 Thread _t=new Thread(new Runnable() {
					 	@Override
					    public void run() {
					    	// Polls every 100 ms and stops only once a client is connected and
					    	// this function id is marked completed.
					    	while(true){
								    FunctionCallQueue _fqueue=FunctionCallQueue.sharedInstance();
		 							if(FunctionCallQueue.isAnyClientConnected&&_fqueue.IsFunctionCallCompleted(_functionId)){
		 								 _functionData=_fqueue.getFunctionData(_functionId);
		 								System.out.println("###OpKey Web Assistant: Data is "+_functionData);
		 								 break;
		 							}else{
		 								try {
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
		 							}
					    	}
					    }
				 	});
					_t.start();
					// Joining right away makes the call block until the poller has filled
					// _functionData.
					_t.join();
					System.out.println("###OpKey Web Assistant: Function Completed");
					return _functionData;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return null;
		}else{
    		
    	
		Socket socket=null;
		try{
			System.out.println("######Sending Data to OpKey Web Assistant on Port "+PORT);
			socket=new Socket(address,PORT);
			
			OutputStream os=socket.getOutputStream();
			DataOutputStream dos=new DataOutputStream(os);
			// writeUTF sends a two-byte length prefix followed by modified UTF-8 text.
			dos.writeUTF(commandString.toString());
			dos.flush();
			
			
			InputStream is=socket.getInputStream();
			DataInputStream dis=new DataInputStream(is);
			String response=dis.readLine();
			// A null line (closed stream) or an empty line makes charAt throw, and the catch below
			// then leads to a null return. For example, a reply of {"a":1} comes back as
			// [{"a":1}].
			if(response.charAt(0)!='[') {
				
				response="["+response+"]";
			}
			System.out.println("###OpKey Web Assistant: Data Received "+response);
			return  response;
			}catch(Exception e){
				e.printStackTrace();
				if(e instanceof EOFException){
					
				}
			}
			finally{
				// The socket is closed on every path, and a failure to close is ignored.
				try{
					if(socket!=null){socket.close();
					}
				}
				catch(IOException e){
				}
			}
			
			return null;
   	}
    }


  

}
