package workout.women.leg;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
