package unnamed;

import java.util.TimerTask;

/**
 * The tick of a ScrollingTextView whose text is wider than the view: every run moves the text 2 px
 * to the left, back to the start once the second copy (text width + 50 px behind) has reached it,
 * and asks for a redraw. It runs on the Timer's thread.
 */
public final class TextScrollTask extends TimerTask {
    public final ScrollingTextView view;
    public final int kind;

    public TextScrollTask(ScrollingTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.scrollOffset -= 2;
        if (view.scrollOffset <= -(view.textBounds.width() + 50)) {
            view.scrollOffset = 0;
        }
        view.postInvalidate();
    }
}
