/*
 * Screen layer whose init() points previous and next back to itself, a one-node ring.
 */
package com.ixdero.goldminer;

class ScreenLayerA extends ScreenLayer
{
	public final ScreenLayerA init()
	{
		super.self();
		this.previous = this;
		this.next = this;
		return this;
	}
}
