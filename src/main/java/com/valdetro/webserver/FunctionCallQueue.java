package com.valdetro.webserver;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FunctionCallQueue {
	private static ArrayList<FunctionCallObject> allEnqueued = new ArrayList<FunctionCallObject>();
	private static Map<String, String> allQueuedDone = new HashMap<String, String>();
	public static boolean isAnyClientConnected=false;
		public static FunctionCallQueue sharedInstance(){
		return new FunctionCallQueue();
	}

	public void setAllQueuedDone(Map<String, String> allqueued) {
		allQueuedDone = allqueued;
	}

	public void enqueue(FunctionCallObject _fcobject){
		allEnqueued.add(_fcobject);
	}
	public FunctionCallObject dequeue(){
		if(allEnqueued.size()>0){
			FunctionCallObject _tempobj = allEnqueued.get(0);
			allEnqueued.remove(0);
			return _tempobj;
		}
		return null;
	}
	public boolean IsFunctionCallCompleted(String _guid){
		if (allQueuedDone.keySet().size() > 0) {
			String fid = allQueuedDone.get("fid");
			if (fid != null && fid.equals(_guid))
				return true;
		}
		return false;
	}

	public String getFunctionData(String _functionid) {

		return allQueuedDone.get("fdata");
	}
	
	public void setAllDatas(String alldata){
		allQueuedDone.put("fdata", alldata);
	}
	
	
	public void initializeServer() throws NoSuchAlgorithmException {
		System.out.println("######Starting Chrome Addon Web Socket Server######");
		JavaHTTPServer.startHttpServer();
	}

}
