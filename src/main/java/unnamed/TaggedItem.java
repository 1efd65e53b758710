/*
 * Pairs a label with an ActionListener and an int type; the two-argument constructor leaves type
 * at 0.
 */
package unnamed;

public final class TaggedItem {
    public final String label;
    public final ActionListener action;
    public int type;

    public TaggedItem(int i, String str, ActionListener actionListener) {
        this.label = str;
        this.action = actionListener;
        this.type = i;
    }

    public TaggedItem(String str, ActionListener actionListener) {
        this.label = str;
        this.action = actionListener;
    }
}
