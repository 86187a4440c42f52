/*
 * Checks AndAudioPlugin through broadcasts and shadowed audio and Bluetooth state. Each test sets
 * up a UnityPlayerActivity and initializes the plugin. It then registers one volume callback and
 * two route callbacks that append tagged entries to calls, and disposes the plugin afterwards.
 * Volume changes are reported as a fraction of the music stream's maximum, and route states as 1
 * or 0.
 */
package com.gallarel.andaudioplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndAudioPluginTest {
    private Activity activity;
    private AudioManager audioManager;
    private AndAudioPlugin plugin;
    /**
     * Callback results in arrival order, each prefixed with the callback that produced it.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        plugin = new AndAudioPlugin();
        plugin.InitialAndAudioPlugin();
        plugin.RegisterVolumeChangedCallback(value -> calls.add("volume " + value));
        plugin.RegisterAudioRouteChangedCallback(value -> calls.add("headset " + value),
                value -> calls.add("bluetooth " + value));
    }

    @After
    public void tearDown() {
        plugin.DisposeAndAudioPlugin();
    }

    /**
     * Broadcasts are delivered on the main looper, so it is idled before the test reads calls.
     */
    private void send(Intent intent) {
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volumeCallbackOnlyForMusicStream() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A ring-stream change must produce no callback; only the music change yields 3 divided by
        // the stream maximum.
        send(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING));
        send(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        assertEquals(Arrays.asList("volume " + (3f / max)), calls);
    }

    @Test
    public void headsetAndBluetoothChangesReachTheirCallbacks() {
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // The Bluetooth broadcast carries no state, and the outcome follows the adapter's headset
        // profile state. Connected yields 1, and connecting yields no callback at all.
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTING);
        send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        // Unplugging reports 0 on the wired callback.
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals(Arrays.asList("headset 1", "bluetooth 1", "headset 0"), calls);
    }

    @Test
    public void headsetStatesFromOutputDevices() {
        // With no output devices, both states are 0; adding a wired headset and an A2DP device
        // makes each 1.
        assertEquals(0, plugin.GetHeadsetCurrentState());
        assertEquals(0, plugin.GetBluetoothHeadsetCurrentState());
        shadowOf(audioManager).setOutputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()));
        assertEquals(1, plugin.GetHeadsetCurrentState());
        assertEquals(1, plugin.GetBluetoothHeadsetCurrentState());
    }
}
