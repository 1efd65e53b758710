package unnamed;

import android.graphics.Color;

/**
 * What TimePickerNewDialog shows and whom it tells: its texts (null for the dialog's own), its
 * toolbar's colour, the listener of the chosen time, and the first and last years its wheel offers.
 */
public class PickerConfig {
    public String titleText;
    public String cancelText;
    public String sureText;
    public int toolbarColor = Color.parseColor("#ffcccccc");
    public OnDateSetListener dateSetListener;
    public int minYear = 1900;
    public int maxYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

    /** Told the chosen time, in ms. */
    public interface OnDateSetListener {
        void onDateSet(long millis);
    }
}
