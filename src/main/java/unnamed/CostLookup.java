/*
 * Answers four queries from the current LevelTable and falls back to fixed defaults when bypassed
 * is set or the HeadwearLoader check rejects the arguments.
 */
package unnamed;

public final class CostLookup {
	public LevelTable backupTable;
	public LevelTable table;
	public boolean forceUpdate;
	public boolean bypassed;

	public final int getCenterValue(int i, int i2, int i3) {
		LevelTable levelTable = this.table;
		if (!this.bypassed && HeadwearLoader.isInRange(levelTable, i, i2, i3)) {
			return levelTable.centerValue;
		}
		// Fallbacks differ per query: 0 here and in getEdgeCount, 1 for the corner and single
		// values.
		return 0;
	}

	public final int getCornerValue(int i, int i2) {
		LevelTable levelTable = this.table;
		if (!this.bypassed && HeadwearLoader.isInRange(levelTable, i, i2)) {
			return levelTable.cornerValue;
		}
		return 1;
	}

	public final int getEdgeCount(int i, int i2, int i3, int i4) {
		LevelTable levelTable = this.table;
		// Adds one to the stored count, e.g. edgeCount 3 gives 4; when bypassed is set the result
		// is 0 and the table is never checked.
		return (this.bypassed || !HeadwearLoader.isInRange(levelTable, i, i2, i3, i4)) ? 0 : levelTable.edgeCount + 1;
	}

	public final int getSingleValue(int i) {
		LevelTable levelTable = this.table;
		if (!this.bypassed && HeadwearLoader.isInRange(levelTable, i)) {
			return levelTable.singleValue;
		}
		return 1;
	}
}
