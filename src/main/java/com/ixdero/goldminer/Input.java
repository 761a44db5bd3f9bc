/*
 * Drives a game listener through its lifecycle and input events, and reads files or URLs. The
 * constructor stores itself as the static instance and records the start time. setListener must
 * come before start, because every dispatch method locks on the listener and synchronizing on null
 * throws. Until start has run setup once and set started, the event and frame methods return at
 * once. Each listener call holds the listener's monitor, so calls from different threads do not
 * overlap, and any RuntimeException goes to handleError.
 */
package com.ixdero.goldminer;

import android.os.SystemClock;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

abstract class Input
{
	protected GameListener listener;
	protected boolean active;
	protected int updateRate;
	protected boolean paused,started;
	protected long startTime;
	protected boolean debug;	
	protected static Input instance;

	public static Input getInstance( )
	{
		return instance;
	}
	public Input()
	{
			instance=this;
			// Compares two fixed strings, so debug starts out false.
			debug="release".equals("debug") ;
			startTime=SystemClock.uptimeMillis();
	}
	public int saveState( String state ) { return -1; }	
	public void setUpdateRate( int hz )
	{
		this.updateRate=hz;
	}	
	public void setListener( GameListener listener )
	{
		this.listener=listener;
	}
	void onKey( int event,int code )
	{
		if( !started ) return;
		
		try{
			synchronized(listener){
				listener.onKeyEvent( event,code );
			}
		}catch( RuntimeException e ){
			handleError( e );
		}
	}
	void onTouch( int event,int id,float x,float y )
	{
		if( !started ) return;
		
		try{
			synchronized(listener){
				listener.onTouchEvent( event,id,x,y );
			}
		}catch( RuntimeException e ){
			handleError( e );
		}
	}	
	void onMotion( int event,int id,float x,float y,float z )
	{
		if( !started ) return;
		
		try{
			synchronized(listener){
				listener.onSensorEvent( event,id,x,y,z );
			}
		}catch( RuntimeException e ){
			handleError( e );
		}
	}
	public boolean pollJoystick(int port,float[] joyX,float[] joyY,float[] joyZ,boolean[] buttons)
	{
		return false;
	}
	public void handleError( RuntimeException t )
	{
		String e=t.getMessage();
		// An empty message means exit, so the process ends instead of rethrowing. A null message
		// is not empty and falls through to the rethrow.
		if( e!=null && e.equals("") ){			
			exit();
			return;
		}
		
		if( debug ){
			TextUtil.print( "Cerberus Runtime Error : "+(e==null ? t.toString() : e) );
			TextUtil.print( TextUtil.getLog() );
		}
		// After the optional log, the same exception propagates to the caller of the dispatch
		// method.
		throw t;
	}
	public void exit()
	{
		System.exit(0);
	}

	public int getElapsedTime()
	{
		// uptimeMillis stops during deep sleep. The int cast wraps negative after 2^31 ms, about
		// 24.8 days of uptime.
		return (int) ( SystemClock.uptimeMillis()-startTime );
	}
	private String decodeLatin1(byte buf[])
	{
		int sz=buf.length;
		char chars[]=new char[sz];
		for(int i=0;i<sz;++i){
			// The mask keeps negative bytes from sign-extending, so 0xE9 maps to U+00E9 rather
			// than U+FFE9.
			chars[i]=(char)(buf[i] & 0xff);
		}
		return new String( chars );
	}
	// Decodes UTF-16 (by byte order mark) or UTF-8; invalid UTF-8 falls back to Latin-1.
	private String decodeUtf(byte buf[])
	{
  		int size=buf.length;
		int b0=size>0 ? (buf[0] & 0xff) : -1;
		int b1=size>1 ? (buf[1] & 0xff) : -1;
		int b2;
		
		StringBuilder sb=new StringBuilder();
		int n;
		char cc;

		n=2;
		if(b0==0xfe && b1==0xff){
			// Reads big-endian pairs after the mark, so FE FF 00 41 gives "A". A trailing odd byte
			// is skipped because each step needs two bytes left.
			while(n<size-1){
				cc=(char)((buf[n++]&0xff)<<8);
				cc|=(buf[n++]&0xff);
				sb.append(cc);
			}
			return sb.toString();
		}else if(b0==0xff && b1==0xfe){
			// Reads little-endian pairs, so FF FE 41 00 gives "A".
			while(n<size-1){
				cc=(char)(buf[n++]&0xff);
				cc|=(((buf[n++]&0xff)<<8));
				sb.append(cc);
			}
			return sb.toString();
		}
		
		b2=-1;
		if(size>2) b2=(buf[2] & 0xff);

		n=0;
		// Skips a UTF-8 byte order mark EF BB BF.
		if(b0==0xef && b1==0xbb && b2==0xbf) n=3;
		boolean invalid=false;
		while(n<size){
			cc=(char)(buf[n++]&0xff);
			if((cc&0x80)==0){sb.append(cc);continue;}
			if((cc&0xe0)==0xc0){
				if(n<size && (buf[n]&0xc0)==0x80){
					// Two-byte form: C3 A9 gives (0x03<<6)|0x29 = 0xE9.
					cc=(char)(((cc&0x1f)<<6) | (buf[n]&0x3f));
					sb.append(cc);
					n+=1;
					continue;
				}
				invalid=true;
				break;
			}
			if((cc&0xf0)==0xe0){
				if(n+1<size && (buf[n]&0xc0)==0x80 && (buf[n+1]&0xc0)==0x80){
					// Three-byte form: E2 82 AC gives (0x2<<12)|(0x02<<6)|0x2C = 0x20AC.
					cc=(char)(((cc&0xf)<<12) | ((buf[n]&0x3f)<<6) | (buf[n+1]&0x3f));
					sb.append(cc);
					n+=2;
					continue;
				}
				invalid=true;
				break;
			}
			// Four-byte lead bytes and stray continuation bytes end up here, so a single such
			// sequence sends the whole buffer to Latin-1, not just that part.
			invalid=true;
			break;
		}
		if(invalid) return decodeLatin1(buf);
		
		return sb.toString();
	}	
	byte[] readBytes(String path)
	{
		// A null resource is allowed here, so when openStream fails the block returns null without
		// a close. Any read error also yields null.
		try( InputStream in=openStream( path ) ){
			if( in==null ) return null;

			ByteArrayOutputStream bb=new ByteArrayOutputStream(1024);
			byte buf[]=new byte[4096];
			while(true){
				int n=in.read(buf);
				if(n<0) break;
				bb.write(buf,0,n);
			}

			return bb.toByteArray();

		}catch( IOException ex ){
		}
		return null;
	}
	public InputStream openStream(String path)
	{
		try{
			// Only these two prefixes use the network. Other paths go through resolvePath, whose
			// base version returns "", for which FileInputStream throws and null is returned.
			if (path.startsWith("http:") || path.startsWith("https:")){
				URL url = new URL(path);
				URLConnection urlConnection = url.openConnection();
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				return in;
			}
			
			return new FileInputStream( resolvePath( path ) );
			
		}catch( IOException ex ){
		}
		return null;
	}	
	public String readText(String path)
	{
		byte[] bb=readBytes(path);
		if(bb!=null) return decodeUtf(bb);
		return "";
	}
	String resolvePath(String path)
	{
		return "";
	}			
	GridCoord[] getDisplayModes( )
	{
		return new GridCoord[] { };
	}
	GridCoord getDesktopMode(  )
	{
		return null;
	}	
	int getWidth(){return 0;}
	int getHeight(){return 0;}
	public String loadState(){return "";}

	void start()
	{
		if( started ) return;
		started=true;
				
		try{
			synchronized(listener){
				listener.setup();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}			
	}
	void stop()
	{
		if( !started ) return;

		try{
			synchronized(listener){
				listener.onDisposed();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}			
	}
	void pause()
	{
		// paused guards both pause and resume, so repeated calls reach the listener only once per
		// change.
		if( !started || paused ) return;
		paused=true;
			
		try{
			synchronized(listener){
				listener.pause();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}			
	}
	void resume()
	{
		if( !started || !paused ) return;
		paused=false;

		try{
			synchronized(listener){
				listener.resume();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}			
	}
	void step()
	{
		// Unlike drawFrame, step is skipped while paused.
		if( !started || paused ) return;
		
		try{
			synchronized(listener){
				listener.step();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}
	}
	void drawFrame()
	{
		if( !started ) return;
		
		try{
			synchronized(listener){
				listener.drawFrame();
			}
		}catch( RuntimeException e ){
			handleError( e );
		}			
	}
	public GameListener getListener()
	{
		return listener;
	}
}
