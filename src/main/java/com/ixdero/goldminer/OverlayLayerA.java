/*
 * Layer whose init() links previous and next to itself, forming a one-node ring.
 */
package com.ixdero.goldminer;

class OverlayLayerA extends OverlayLayer
{
	public final OverlayLayerA init()
	{
		super.self();
		this.previous = this;
		this.next = this;
		return this;
	}
}
