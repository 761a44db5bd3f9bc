package com.ixdero.goldminer;

import java.util.Vector;

/**
 * Assorted string, array and logging helpers with their shared empty arrays.
 */
class TextUtil
{
	static String logText = "";
	static float degToRad = (float) (Math.PI / 180.0);
	static float radToDeg = (float) (180.0 / Math.PI);
	
    static Vector logLines = new Vector();
    static java.text.NumberFormat numberFormat = java.text.NumberFormat.getInstance();
  	static boolean emptyBooleanArray[] = new boolean[ 0 ];
  	static int emptyIntArray[] = new int[ 0 ];
  	static float emptyFloatArray[] = new float[ 0 ];
   	static String emptyStringArray[] = new String[ 0 ];

   	/**
   	 * Null counts as length 0; a non-array argument throws.
   	 */
   	static int arrayLength( Object o ) 
	{
		if( o != null )
			return java.lang.reflect.Array.getLength( o );
		return( 0 );
  	}

  	static int print( String msg ) 
  	{
  		System.out.println( msg );
  		return 0;
  	}
   	/**
   	 * Pads with default values (zeros or nulls) when growing and truncates when shrinking; a null
   	 * input yields a fresh array.
   	 */
   	static Object resizeArray( Object data, int newLength, Class clas ) 
  	{
 		if( data == null )
    		return java.lang.reflect.Array.newInstance( clas, newLength );
    		
  		int oldLength = java.lang.reflect.Array.getLength( data );
  		Object o = java.lang.reflect.Array.newInstance( clas, newLength );
  		int count = Math.min( oldLength, newLength );
  		if( count > 0 )
  			System.arraycopy( data, 0, o, 0, count );
 		return o;
	}
   	/**
   	 * The loop stops at index 1, so logLines entry 0 is never included; later entries come first.
   	 */
   	static String getLog() 
   	{
   		if( logText.length() == 0 ) 
   			return "";
   			
   		String log = logText + "\n";
   		for( int i = logLines.size() - 1; i > 0; i-- ) 
   			log = log + (String) logLines.elementAt( i ) + "\n";
   			
   		return log;
   	}

   	static String substring( String s, int left ) 
   	{
   		return substring( s, left, s.length() );
   	}
   	/**
   	 * Negative start or stop count from the end, as in "hello",-3,-1 giving "ll"; out-of-range
   	 * values are clamped, and stop <= start gives "".
   	 */
   	static String substring( String str, int start, int stop ) 
   	{
   		int len = str.length();
   		if( start < 0 ) 
   		{
   			start += len;
   			if( start < 0 ) start = 0;
   		} 
   		else 
   		{
   			if( start > len ) start = len;
   		}
   		if( stop < 0 ) 
   		{
   			// A stop that is still negative after adding len is left as is; the stop > start test
   			// then returns "".
   			stop += len;
   		} 
   		else 
   		{
   			if( stop > len ) stop = len;
   		}
   		
   		if( stop > start) 
   			return str.substring( start, stop );
    
    	return "";
    }
    
    /**
     * Scanning resumes after the inserted replacement, so a repl containing match cannot loop
     * forever. An empty match would never advance past index 0 and loops forever.
     */
    public static String replaceAll( String str, String match, String repl ) 
    {
    	int i = 0;
    	while( true ) 
    	{
    		i = str.indexOf( match, i );
    		if ( i == -1 ) break;
    		
    		str = str.substring( 0, i ) + repl + str.substring( i + match.length() );
    		i += repl.length();
    	}
    	return str;
    }
    
    public static String[] newStringArray( int size ) 
    {
    	String[] ary = new String[ size ];
    	for( int i = 0 ; i < size ; i++) 
    	{
    		ary[ i ] = "";
    	}
    	return ary;
    }
    
    /**
     * An empty delimiter splits into single characters. Otherwise the result always has matches+1
     * entries, with empty strings for adjacent or edge delimiters, e.g. "a,,b" gives "a","","b".
     */
    public static String[] split( String src, String de ) 
    {
    	if( de.length() == 0 ) 
    	{
    		//split to array of characters
    		String[] arr = new String[ src.length() ];
    		for( int i = 0 ; i < src.length() ; i++) 
    		{
    			arr[ i ] = String.valueOf( src.charAt( i ) );
    		}
    		return arr;
    	}
    	
    	//count element
    	int cnt = 1;
    	int p = 0;
    	while(true) 
    	{
    		p = src.indexOf( de, p );
    		if( p == -1 ) break;
    		p += de.length();
    		cnt++;
    	}
    	
    	//set value
    	String[] arr = new String[ cnt ];
    	p = 0;
    	for( int i = 0 ; i < cnt ; i++) 
    	{
    		int st = p;
    		p = src.indexOf( de, st );
    		if( p == -1 ) p = src.length();
    		arr[ i ] = substring( src, st, p );
    		p += de.length();
    	}
    	
    	return arr;
    }
  	
	/**
	 * Unlike resizeArray, new slots are filled with "" rather than null.
	 */
	static String[] resizeStringArray( String[] list, int newSize ) 
	{
 		if( list == null )
    		return newStringArray( newSize );
    		
  		int oldSize = list.length;
  		String[] o = new String[ newSize ];
		System.arraycopy( list, 0, o, 0, Math.min( oldSize, newSize ) );
  		
		for( int i = oldSize ; i < newSize ; i++ )
			o[ i ] = "";
		
		return o;
	}
	/**
	 * logMode is fixed at 2, so this always throws, except when s is the "" literal. That test
	 * uses ==, which compares references, so it only catches the same String instance.
	 */
	static int fatalError( String s ) 
	{
		int logMode = 2;
	  	if( logMode == 0 )
	  	{
	  		System.out.println( "ERROR: " + s + " EXIT" );
	    	System.exit( 0 );
	  	} 
	  	else if( logMode == 1 )
	  	{
	  		if( s == "" ) System.exit( 0 );
	    	
	  		System.out.println( "ERROR: " + s + " CONTINUE" );
	  	} 
	  	else 
	  	{
	    	if( s == "" ) System.exit( 0 );
	    	
	    	throw new RuntimeException( s );
	  	}
	  
	  	return 0;
	}
}
