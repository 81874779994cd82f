/*
 * Checks, under Robolectric's simulated Android, the codes and report BluetoothTester gives: one
 * test builds up permission state in steps and checks checkBlePermissions and test() after each
 * step, the other switches the default adapter between disabled, enabled and unsupported and
 * checks checkBleValid.
 */
package com.example.smartbowlib;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTesterTest {

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void permissionStateAndReport() {
        shadowOf(mActivity.getApplication()).grantPermissions(BLUETOOTH, BLUETOOTH_ADMIN,
                ACCESS_COARSE_LOCATION);
        shadowOf(mActivity.getPackageManager())
                .setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        // Bluetooth, Bluetooth admin and coarse location are held, fine and background location
        // are not; the expected report lists those two, each on its own line, then ===@@@ and a
        // newline.
        assertEquals(-1, BluetoothTester.checkBlePermissions(mActivity));
        assertEquals(ACCESS_FINE_LOCATION + "\n" + ACCESS_BACKGROUND_LOCATION + "===@@@\n",
                BluetoothTester.test(mActivity));

        shadowOf(mActivity.getPackageManager())
                .setShouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION, true);
        // Only the rationale flag for background location changed, and the expected result moves
        // from -1 to 0.
        assertEquals(0, BluetoothTester.checkBlePermissions(mActivity));

        shadowOf(mActivity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION,
                ACCESS_BACKGROUND_LOCATION);
        // Grants add to the earlier ones, so all five named permissions are now held: 1, and an
        // empty report.
        assertEquals(1, BluetoothTester.checkBlePermissions(mActivity));
        assertEquals("", BluetoothTester.test(mActivity));
    }

    @Test
    public void adapterState() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Expected codes: 0 for a present but disabled adapter, 1 once enabled, -1 when Bluetooth
        // is unsupported.
        assertEquals(0, BluetoothTester.checkBleValid());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals(1, BluetoothTester.checkBleValid());
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(-1, BluetoothTester.checkBleValid());
    }
}
