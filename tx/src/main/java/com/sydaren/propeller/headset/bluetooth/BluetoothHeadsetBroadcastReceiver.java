/*
 * Turns Bluetooth headset broadcasts into plug notifications on the shared HeadsetPlugManager
 * singleton. A connection-state change to connected reports plugged with the type code 2 and the
 * device. A change to disconnected reports unplugged with only the type code. Intermediate
 * connection states, audio-state and SCO audio broadcasts are only logged or ignored and notify
 * nothing.
 */
package com.sydaren.propeller.headset.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.sydaren.propeller.headset.HeadsetPlugManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver
{
  private static final Logger log = LoggerFactory.getLogger(BluetoothHeadsetBroadcastReceiver.class);

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED);
    if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
      int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
      // Connecting and disconnecting states match neither branch, so only the two settled states
      // produce a notification.
      if (state == BluetoothProfile.STATE_CONNECTED)
      {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        log.debug("AudioManager ACTION_CONNECTION_STATE_CHANGED " + device + " " + state);

        // 2 identifies a bluetooth headset
        HeadsetPlugManager.getInstance().notifyHeadsetPlugged(true, 2, device);
      }
      else if(state == BluetoothProfile.STATE_DISCONNECTED){
        log.debug("AudioManager ACTION_CONNECTION_STATE_CHANGED "+ " " + state);
        // No device is passed on disconnect, so the listener receives one extra argument here but
        // two on connect.
        HeadsetPlugManager.getInstance().notifyHeadsetPlugged(false, 2);
      }
    }else if(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)){
      int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
      log.debug("AudioManager ACTION_AUDIO_STATE_CHANGED " + " " + state);
    }else if(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)){
      int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE , AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
      log.debug("AudioManager ACTION_SCO_AUDIO_STATE_UPDATED " + " " + state);
    }
  }
}
