package app.compare;

/** Compares two values of one Comparable type; null sorts first. */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compare(Comparable first, Comparable second) {
        if (first == second) return 0;
        if (first == null) return -1;
        if (second == null) return 1;
        return first.compareTo(second);
    }
}
