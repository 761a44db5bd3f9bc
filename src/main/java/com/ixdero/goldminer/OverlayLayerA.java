package com.ixdero.goldminer;

/**
 * Both layer references are pointed at this layer itself.
 */
class OverlayLayerA extends OverlayLayer
{
	public final OverlayLayerA init()
	{
		super.prepareLayer();
		this.firstRef = this;
		this.secondRef = this;
		return this;
	}
}
