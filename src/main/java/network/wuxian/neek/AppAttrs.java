/*
 * Holds a fixed attribute array: three framework attributes plus one raw resource id.
 */
package network.wuxian.neek;

public final class AppAttrs {
	public static final int[] attrs = { android.R.attr.fadingEdgeLength, android.R.attr.divider, android.R.attr.requiresFadingEdge, 2130903293 };
}
