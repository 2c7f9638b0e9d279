/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a constant.
 */
package workout.women.leg;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "workout.women.leg.permission.C2D_MESSAGE";
    }
}
