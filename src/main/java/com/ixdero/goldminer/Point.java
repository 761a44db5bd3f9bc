/*
 * Mutable integer x,y pair; set assigns both and returns itself.
 */
package com.ixdero.goldminer;

class Point {
	int x = 0;
	int y = 0;
	
	public final Point set( int x, int y ) {
		this.x = x;
		this.y = y;
		return this;
	}
}
