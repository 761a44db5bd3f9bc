/*
 * Sends one HTTP request and keeps its outcome in fields. open builds the connection and resets
 * response, responseCode and bytesRead, so it has to come first. send then clears requestBody and
 * encoding and calls start. doWork overrides the BackgroundWorker method: it writes any body as
 * UTF-8, reads the whole reply and records the status.
 */
package com.ixdero.goldminer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends BackgroundWorker
{
	HttpURLConnection conn;
	String response;
	int responseCode;
	int bytesRead;

	String requestBody;
	String encoding;

	void send()
	{
		encoding=null;
		requestBody=null;
		start();
	}

	/**
	 * Exceptions are swallowed, so conn stays null when the connection cannot be opened. The result
	 * fields are reset either way.
	 */
	void open(String method,String url,int timeout)
	{
		conn=null;
		try {
			conn= (HttpURLConnection)(new URL(url)).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}
		catch( Exception ex )
		{
		}
		response="";
		responseCode=-1;
		bytesRead=0;
	}
	
	String getResponse(){return response;}
	
	@Override
	void doWork()
	{
		// With no connection the request fails at once: response "" and responseCode -1.
		if( conn==null ) return;
		try{
			
			if( requestBody!=null ){
				byte[] bytes=requestBody.getBytes("UTF-8");
				conn.setDoOutput(true);
				// The declared length is the encoded byte count, not the character count; for
				// example, "é" is one char but two bytes.
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out=conn.getOutputStream();
				out.write(bytes,0,bytes.length);
				out.close();
			}
			
			InputStream in=conn.getInputStream();
			byte[] buf=new byte[4096];
			ByteArrayOutputStream bb=new ByteArrayOutputStream(1024);
			while(true){
				int n=in.read(buf);
				if(n<0) break;
				bb.write(buf,0,n);
				bytesRead+=n;
			}
			in.close();
			response=new String( bb.toByteArray(),"UTF-8" );
			// The status is read only after the body has arrived. An error status makes
			// getInputStream throw, so responseCode stays -1 instead of holding that status.
			responseCode=conn.getResponseCode();
		}
		catch( IOException ex ) { }
		conn.disconnect();
	}
}
