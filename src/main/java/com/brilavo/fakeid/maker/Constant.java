package com.brilavo.fakeid.maker;

/**
 * Flags shared between screens.
 */
public class Constant {
    /**
     * True while EmployeeIDCreate waits for the signature screen's reply, false while it waits for
     * the camera or the gallery.
     */
    public static boolean check;
}
