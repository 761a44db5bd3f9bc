package com.ixdero.goldminer;

/**
 * Both layer references are pointed at this layer itself.
 */
class ScreenLayerA extends ScreenLayer
{
	public final ScreenLayerA init()
	{
		super.prepareLayer();
		this.firstRef = this;
		this.secondRef = this;
		return this;
	}
}
