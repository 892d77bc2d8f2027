/*
 * Holds the app's cloud-to-device messaging permission name as a constant string.
 */
package dalberel.namefontflag.namealphabetwithflag;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "dalberel.namefontflag.namealphabetwithflag.permission.C2D_MESSAGE";
    }
}
