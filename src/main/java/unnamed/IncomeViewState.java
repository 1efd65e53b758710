/*
 * Holds one PickerConfig created fresh for each instance and exposed as a final field.
 */
package unnamed;

public final class IncomeViewState {
    public final PickerConfig store;

    public IncomeViewState() {
        this.store = new PickerConfig();
    }
}
