package unnamed;

public abstract class AbstractMediaHolder implements ActionCallback3 {
}
