package network.wuxian.neek;

public final class AppAttrs {
	/**
	 * Values are read by index, so the order of this array matters.
	 */
	public static final int[] attrs = { 16842976, 16843049, 16843685, 2130903293 };
}
