/*
 * Gives the same name-based UUID for the same build fingerprint.
 */
package com.galdavex.yiciyuan.utils;

import android.os.Build;

import java.util.UUID;

public class EquipmentInfo {

    public static String getUUID() {
        return UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes()).toString();
    }
}
