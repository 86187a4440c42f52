/*
 * Callback for Bluetooth headset state: 0 when disconnected, 1 when connected.
 */
package com.gallarel.andaudioplugin;

public interface BluetoothHeadsetChangedInterface
{
	public void BluetoothHeadsetChanged(int value);
}
