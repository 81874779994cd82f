/*
 * Checks, with a three-way code result, whether the app may and can use Bluetooth Low Energy on
 * this device. checkBlePermissions and test inspect the same set of permissions. The first returns
 * a status code and the second returns a text listing of what is missing. checkBleValid checks the
 * Bluetooth adapter itself and uses the same -1/0/1 scale, with 1 meaning ready. All methods are
 * static and keep no state, so they can be called in any order.
 */
package com.example.smartbowlib;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class BluetoothTester {

    /**
     * Returns 1 when the API level is below M (runtime permissions do not exist) or every
     * permission is granted. It returns 0 when some are missing but all of them may still be
     * requested with a rationale. It returns -1 when at least one missing permission has
     * shouldShowRequestPermissionRationale false, which Android reports both before the first
     * request and after "don't ask again". The context must be an Activity, because of the cast
     * below.
     */
    public static int checkBlePermissions(Context activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> reqPerms = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.BLUETOOTH);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.BLUETOOTH_ADMIN);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so it is checked only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            if (reqPerms.size() > 0) {
                int hasIgnore = 0;
                for (String perm : reqPerms) {
                    if (!((Activity)activity).shouldShowRequestPermissionRationale(perm)) {
                        hasIgnore++;
                    }
                }

                // One such permission is enough to give -1. For example, if FINE_LOCATION lacks a
                // rationale and COARSE_LOCATION has one, hasIgnore is 1 and the result is -1.
                if (hasIgnore > 0) {
                    return -1;
                }
                else {
                    return 0;
                }
            }
        }

        return 1;
    }

    /**
     * Uses the same checks as checkBlePermissions, but returns one line per missing permission. A
     * line is followed by "===@@@" when no rationale would be shown, for example
     * "android.permission.ACCESS_FINE_LOCATION===@@@\n". The string is empty below API M or when
     * nothing is missing.
     */
    public static String test(Context activity) {
        String ret = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> reqPerms = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.BLUETOOTH);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.BLUETOOTH_ADMIN);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                reqPerms.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            if (reqPerms.size() > 0) {
                for (String perm : reqPerms) {
                    ret += perm;
                    if (!((Activity)activity).shouldShowRequestPermissionRationale(perm)) {
                        ret += "===@@@";
                    }
                    ret += "\n";
                }
            }
        }

        return ret;
    }

    /**
     * A null default adapter gives -1, an adapter that is switched off gives 0, and an enabled
     * adapter gives 1.
     */
    public static int checkBleValid() {
        BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bleAdapter == null) {
            //not support bt
            return -1;
        }
        else if (!bleAdapter.isEnabled()) {
            //bt is not open
            return 0;
        }
        else {
            return 1;
        }
    }
}
