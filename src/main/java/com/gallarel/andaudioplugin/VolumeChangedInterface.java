/*
 * Callback receiving media volume as a fraction of the stream maximum.
 */
package com.gallarel.andaudioplugin;

public interface VolumeChangedInterface
{
	public void VolumeChanged(float value);
}
