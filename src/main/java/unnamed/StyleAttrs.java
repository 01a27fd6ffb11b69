/*
 * Four public int arrays of constant values, grouped by name. The values in each array appear in
 * ascending order, and writing to an element changes it for every reader.
 */
package unnamed;

public final class StyleAttrs {

    public static final int[] attrPair = {
            2130968697, 2130968698
    };
    public static final int[] singleAttr = {
            2130969020
    };
    public static final int[] lowAttrs = {
            2130968576,
            2130968577,
            2130968580
    };
    public static final int[] highAttrs = {
            2130969357,
            2130969407,
            2130969575
    };
}
