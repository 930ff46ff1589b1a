package app.compare;

/** Base of the comparison helpers. */
public abstract class ComparisonBase {
}
