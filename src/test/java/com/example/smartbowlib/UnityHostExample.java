/*
 * Runs the library once as the game would, with the device state taken from system properties,
 * prints what each BluetoothTester call returns, then drives ScreenProjection from SDK init
 * through browse, connect and mirror to unbind.
 */
package com.example.smartbowlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.example.smartbowlib.lebo.ScreenProjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

// The game's part: sets the device state from system properties and calls the library.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // grant is comma-separated, e.g.
        // -Dgrant=android.permission.BLUETOOTH,android.permission.ACCESS_FINE_LOCATION grants
        // those two.
        shadowOf(activity.getApplication()).grantPermissions(System.getProperty("grant", "").split(","));
        for (String perm : System.getProperty("rationale", "").split(",")) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }
        String bluetooth = System.getProperty("bluetooth", "on");
        if (bluetooth.equals("none")) {
            ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        } else {
            // Any value besides none and on, such as off, leaves the adapter present but disabled.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth.equals("on"));
        }
        System.out.println("checkBleValid: " + BluetoothTester.checkBleValid());
        System.out.println("checkBlePermissions: " + BluetoothTester.checkBlePermissions(activity));
        System.out.println("test:\n" + BluetoothTester.test(activity));

        ScreenProjection projection = new ScreenProjection();
        projection.initSDK(activity.getApplication());
        projection.startBrowse();
        projection.stopBrowse();
        // With the stub SDK a receiver exists only if -Dlelink.receivers lists it;
        // ScreenProjectionTest passes a listed receiver's IP as this uid.
        projection.connect(System.getProperty("uid", ""));
        // A non-numeric resolution makes parseInt throw NumberFormatException before mirroring
        // starts.
        projection.startMirror(Integer.parseInt(System.getProperty("resolution", "1")));
        projection.getConnectList();
        projection.stopPlay();
        projection.unBindSdk();
    }
}
