/*
 * Reports point set membership, name, status, mode, time-indexed values and a listener.
 */
package unnamed;

public interface PointSetSource {
	boolean containsPoint(MeteringPointSet pointSet);
	String getName();
	int getStatus();
	int getMode();
	int getValueAt(int time);
	ReceiptListener getListener();
}
