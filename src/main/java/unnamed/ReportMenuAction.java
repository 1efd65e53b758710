/*
 * Menu action that opens the controller's report dialog for a fixed id, with the report type
 * chosen by mode.
 */
package unnamed;

public final class ReportMenuAction implements ActionListener {
    public final int mode;
    public final RoomFunctionClickHandler controller;
    public final long id;

    public ReportMenuAction(int mode, long id, RoomFunctionClickHandler roomFunctionClickHandler) {
        this.mode = mode;
        this.controller = roomFunctionClickHandler;
        this.id = id;
    }

    @Override
    public final void onClick() {
        // Modes 0 to 2 map to types 1 to 3, so mode 1 shows type 2. Any other mode, including
        // negatives, falls to type 4.
        switch (this.mode) {
            case 0:
                this.controller.showReportDialog(1, this.id);
                return;
            case 1:
                this.controller.showReportDialog(2, this.id);
                return;
            case 2:
                this.controller.showReportDialog(3, this.id);
                return;
            default:
                this.controller.showReportDialog(4, this.id);
                return;
        }
    }
}
