/*
 * Holds one constant: a custom permission name string for this package.
 */
package net.renvavio.app;

public final class Manifest {
    public static final class permission {
        public static final String app = "getui.permission.GetuiService.net.renvavio.app";
    }
}
