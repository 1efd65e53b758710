/*
 * Task that re-enables an image view when it runs. The mode passed at construction only picks a
 * branch, and every branch calls setEnabled(true).
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageEnableRunnable implements Runnable {
    public final AppCompatImageView  view;
    public final int mode ;

    public ImageEnableRunnable(AppCompatImageView  view, int cmd) {
        mode = cmd;
        this.view = view;
    }

    public void run() {
        switch (mode) {
            case 0:
                view.setEnabled(true);
                break;
            case 1:
                view.setEnabled(true);
                break;
            case 2:
                view.setEnabled(true);
                break;
            case 3:
                view.setEnabled(true);
                break;
            default:
                view.setEnabled(true);
                break;
        }
    }

}
