/*
 * Adds nothing but a constructor that hands its node argument straight to the superclass.
 */
package unnamed;

public final class ConstraintRunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.b {
    public ConstraintRunAnalyzer(androidx.constraintlayout.core.widgets.analyzer.g analyzerNode) {
        super(analyzerNode);
    }
}
