/*
 * Callback for wired headset plugging: 0 when unplugged, 1 when plugged.
 */
package com.gallarel.andaudioplugin;

public interface HeadsetChangedInterface
{
	public void HeadsetChanged(int value);
}
