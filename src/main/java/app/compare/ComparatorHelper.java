/*
 * Static comparison entry point that hands both values to ComparisonUtils.compare unchanged.
 */
package app.compare;

public final class ComparatorHelper extends ComparisonBase {

    public static int compare(Comparable comp1, Comparable comp2) {
        return ComparisonUtils.compare(comp1, comp2);
    }

}
