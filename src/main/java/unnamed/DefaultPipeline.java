/*
 * Sets mode 1 and adds three steps in a fixed order: Step(2), HeaderStep, then Step(1).
 */
package unnamed;

public final class DefaultPipeline extends Pipeline {
    public DefaultPipeline() {
        this.setMode(1);
        this.addStep(new Step(2));
        this.addStep(new HeaderStep());
        this.addStep(new Step(1));
    }
}
