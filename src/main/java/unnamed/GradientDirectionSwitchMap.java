/*
 * Builds a lookup from GradientDirection ordinal to a case number 1-4 used by switch statements
 * over that enum.
 */
package unnamed;

import com.pelridor.erban.libcommon.utils.GradientDirection;

public abstract class GradientDirectionSwitchMap {
	public static final int[] $SwitchMap$com$pelridor$erban$libcommon$utils$GradientDirection;

	static {
		// Sized from values() at class load, so entries not assigned below stay 0, which matches
		// no case.
		int[] mapping = new int[GradientDirection.values().length];
		try {
			// Each assignment is guarded on its own: if a constant is missing at run time,
			// NoSuchFieldError is swallowed and only that entry stays 0.
			mapping[GradientDirection.TOP_TO_BOTTOM.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			mapping[GradientDirection.LEFT_TO_RIGHT.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			mapping[GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			mapping[GradientDirection.BOTTOM_LEFT_TO_TOP_RIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$com$pelridor$erban$libcommon$utils$GradientDirection = mapping;
	}
}
