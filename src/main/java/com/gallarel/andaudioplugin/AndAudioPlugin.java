/*
 * Watches media volume, wired headset plugging and Bluetooth headset connection broadcasts, and
 * passes each change to the callback objects the caller has set. InitialAndAudioPlugin must run
 * first: it finds the Activity through reflection on UnityPlayer, fetches the AudioManager and
 * registers the three receivers. DisposeAndAudioPlugin unregisters them. The receivers live in
 * static fields shared by all instances, and as inner classes they read the callbacks of the
 * instance that created them. Volume is reported as a fraction of the music stream maximum, and
 * headset states as 0 for disconnected and 1 for connected. The Get methods poll the same states
 * on demand.
 */
package com.gallarel.andaudioplugin;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.lang.reflect.Field;

public class AndAudioPlugin
{
	/**
	 * Filled lazily by getActivity and reused after the first successful lookup.
	 */
	private Activity _unityActivity;
	private Context _Context;
	private AudioManager _AudioManager;
	private VolumeChangedInterface _VolumeChangedInterface;
	private HeadsetChangedInterface _HeadsetChangedInterface;
	private BluetoothHeadsetChangedInterface _BluetoothHeadsetChangedInterface;
	/**
	 * Null means the receiver is not registered; RegisterReceiver sets these and
	 * UnregisterReceiver clears them.
	 */
	private static MyVolumeReceiver mVolumeReceiver;
	private static MyHeadsetReceiver mHeadsetReceiver;
	private static MyBluetoothHeadsetReceiver mBluetoothHeadsetReceiver;
	
	public AndAudioPlugin()
	{
	}
	
	public void InitialAndAudioPlugin()
	{
		// This must come before RegisterReceiver, which registers nothing while _Context is null.
		_Context = this.getActivity();
		_AudioManager = (AudioManager)_Context.getSystemService(Context.AUDIO_SERVICE);	
		RegisterReceiver();
	}
	
	public void DisposeAndAudioPlugin()
	{
		UnregisterReceiver();
	}
	
	private class MyVolumeReceiver extends BroadcastReceiver 
	{
		public MyVolumeReceiver()
		{
		}
		
		@Override
        public void onReceive(Context context, Intent intent) 
		{
			if (intent.getAction() != null && intent.getAction().equals(ACTION_VOLUME_CHANGED)) 
			{
                // The default of -1 means a broadcast without this extra never matches
                // STREAM_MUSIC.
                int type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (type == AudioManager.STREAM_MUSIC) 
                {
                	// The float casts avoid integer division, which would give 0 for anything
                	// below the maximum; for example, level 5 of 15 gives 0.333.
                	float volume = (float)_AudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)_AudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					if(_VolumeChangedInterface != null)
					{
						_VolumeChangedInterface.VolumeChanged(volume);
					}
                }
            }
        }
    };

	
	private class MyHeadsetReceiver extends BroadcastReceiver 
	{
		public MyHeadsetReceiver()
		{
		}
		
		@Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()))
			{
                // Only 0 (unplugged) and 1 (plugged) are forwarded; a missing extra (-1) or any
                // other value is ignored.
                int state = intent.getIntExtra("state", -1);
                switch (state) 
				{
                    case 0:
						if(_HeadsetChangedInterface != null)
						{
							_HeadsetChangedInterface.HeadsetChanged(0);
						}
                        break;
                    case 1:
						if(_HeadsetChangedInterface != null)
						{
							_HeadsetChangedInterface.HeadsetChanged(1);
						}
                        break;
                }
            }
        }

		
    }
	
	private class MyBluetoothHeadsetReceiver extends BroadcastReceiver
	{
		public MyBluetoothHeadsetReceiver()
		{
		}

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if(intent.getAction() != null && BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction()))
			{
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// The intent's own extras are not read; the adapter's overall HEADSET profile
				// state is queried instead. Intermediate states such as connecting fall through
				// both branches and are not reported.
				int state = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
				System.out.println("MyHeadsetReceiver state: " + state);
				if(state == BluetoothHeadset.STATE_DISCONNECTED)
				{
					if(_BluetoothHeadsetChangedInterface != null)
					{
						_BluetoothHeadsetChangedInterface.BluetoothHeadsetChanged(0);
					}
				}
				else if(state == BluetoothHeadset.STATE_CONNECTED)
				{
					if(_BluetoothHeadsetChangedInterface != null)
					{
						_BluetoothHeadsetChangedInterface.BluetoothHeadsetChanged(1);
					}
				}
			}
		}

		
	}
	
	/**
	 * Registers the volume, wired headset and Bluetooth headset receivers. The static fields keep
	 * a second instance from registering them twice.
	 */
	public void RegisterReceiver()
	{
		// Returns early when InitialAndAudioPlugin has not run yet.
		if (_Context == null)
		{
            return;
        }
        if (mVolumeReceiver == null) 
		{
            mVolumeReceiver = new MyVolumeReceiver();
            final IntentFilter filter = new IntentFilter();
            // The action string comes from the ACTION_VOLUME_CHANGED field at the end of the
            // class.
            filter.addAction(ACTION_VOLUME_CHANGED);

            _Context.registerReceiver(mVolumeReceiver, filter);
        }
        if (mHeadsetReceiver == null) 
		{
            mHeadsetReceiver = new MyHeadsetReceiver();
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once.
            _Context.registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
        if (mBluetoothHeadsetReceiver == null) 
		{
            mBluetoothHeadsetReceiver = new MyBluetoothHeadsetReceiver();
            _Context.registerReceiver(mBluetoothHeadsetReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        }
	}
	
	public void UnregisterReceiver()
	{
		// Without a context nothing was registered, so there is nothing to undo.
		if (_Context == null) 
		{
            return;
        }
        if (mVolumeReceiver != null) 
		{
            _Context.unregisterReceiver(mVolumeReceiver);
            // Cleared so that a later RegisterReceiver call registers this receiver again.
            mVolumeReceiver = null;
        }
		
		if (mHeadsetReceiver != null) 
		{
            _Context.unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiver = null;
        }
		
		if (mBluetoothHeadsetReceiver != null) 
		{
            _Context.unregisterReceiver(mBluetoothHeadsetReceiver);
            mBluetoothHeadsetReceiver = null;
        }
	}
	
	//Volume
	public void RegisterVolumeChangedCallback(VolumeChangedInterface vci)
	{
		// Replaces any earlier callback, so only one volume listener is kept.
		_VolumeChangedInterface = vci;
	}
	
	public void UnregisterVolumeChangedCallback()
	{
		_VolumeChangedInterface = null;
	}
	
	public float GetVolumeCurrentValue()
	{
		// Uses the same ratio as the volume receiver, so the result runs from 0.0 to 1.0.
		return (float)_AudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)_AudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	//headset
	public void RegisterAudioRouteChangedCallback(HeadsetChangedInterface hci, BluetoothHeadsetChangedInterface bhci)
	{
		// Both callbacks are set together; either may be null, because the receivers skip null
		// callbacks.
		_HeadsetChangedInterface = hci;
		_BluetoothHeadsetChangedInterface = bhci;
	}
	
	public void UnregisterAudioRouteChangedCallback()
	{
		_HeadsetChangedInterface = null;
		_BluetoothHeadsetChangedInterface = null;
	}
	
	public int GetHeadsetCurrentState()
	{
		// AudioManager.getDevices exists only from API 23 (M), so older devices use
		// isWiredHeadsetOn.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{	  
			return _AudioManager.isWiredHeadsetOn() ? 1 : 0;  
		}  
		else
		{  
			// Returns 1 at the first output that is wired headphones or a wired headset, and falls
			// through to 0 if none match.
			for(AudioDeviceInfo device : _AudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
			{  
				if((device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) || (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET))
				{
					return 1;
				}  
			}  
		}
				  
		return 0;  
	}
	
	public int GetBluetoothHeadsetCurrentState()
	{
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{	  
			// Counts either the SCO (call audio) route or the A2DP (media) route as a connected
			// Bluetooth headset.
			return (_AudioManager.isBluetoothScoOn() || _AudioManager.isBluetoothA2dpOn()) ? 1 : 0;  
		}  
		else
		{  
			for(AudioDeviceInfo device : _AudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
			{  
				if((device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) || (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO))
				{
					return 1;
				}    
			}  
		}
				  
		return 0;  
	}
	
	Activity getActivity()
	{
		// The reflection lookup runs only while no Activity is cached.
		if(_unityActivity == null)
		{
			try
			{
				Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
				Field unityPlayerActivityField = unityPlayerClass.getDeclaredField("currentActivity");
				// currentActivity is a static field, so the object passed to get is ignored.
				_unityActivity = (Activity)unityPlayerActivityField.get(unityPlayerClass);
			}
			catch(ClassNotFoundException e)
			{
				// On any of these failures the trace is printed, null is returned and the lookup
				// is tried again on the next call.
				e.printStackTrace();
			}
			catch(IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch(NoSuchFieldException e)
			{
				e.printStackTrace();
			}
		}
		
		return _unityActivity;
	}
	
	/**
	 * The volume receiver's intent filter and its stream-type lookup both use these two strings.
	 */
	private final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
	private final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
}
