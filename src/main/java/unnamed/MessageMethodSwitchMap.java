/*
 * Maps each MethodKinds ordinal to a case number for switch statements; the array is sized to the
 * enum, so any ordinal not set here stays 0. Example: ordinal 3 maps to case 1.
 */
package unnamed;

public abstract class MessageMethodSwitchMap {
	public static final int[] map = new int[MethodKinds.values().length];

	static {
		try {
			map[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[4] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[5] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[6] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[0] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[1] = 7;
		} catch (NoSuchFieldError e) {}
	}
}
