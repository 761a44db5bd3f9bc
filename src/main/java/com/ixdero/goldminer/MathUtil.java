package com.ixdero.goldminer;

/**
 * Small float and int helpers used instead of Math.
 */
class MathUtil
{
	static float degToRad = TextUtil.degToRad;
	/**
	 * Negative zero fails neither test and is returned as -0.0f; NaN fails n >= 0 and comes back
	 * negated.
	 */
	public static float abs( float n )
  	{
  		return( n >= 0.0f ? n : -n );
    }
  	public static float max( float a, float b )
  	{
    	return( a > b ? a : b );
  	}
    /**
     * Integer.MIN_VALUE has no positive counterpart and comes back unchanged, still negative.
     */
    public static int abs( int n )
  	{
  		return( n >= 0 ? n : -n );
  	}
}
