/*
 * Fixed rank levels, each flagged terminal or not; next() steps through VALUES and canUpgradeTo()
 * compares levels.
 */
package unnamed;

/**
 * 等级
 */
public final class RankLevel {

    public static final RankLevel BASE = new RankLevel(0, false);
    public static final RankLevel LEVEL_2 = new RankLevel(2, false);
    public static final RankLevel LEVEL_4 = new RankLevel(4, false);
    public static final RankLevel LEVEL_6 = new RankLevel(6, false);
    public static final RankLevel LEVEL_9 = new RankLevel(9, true);

    public static final RankLevel[] VALUES = new RankLevel[]{
            BASE,
            new RankLevel(1, true),
            LEVEL_2,
            new RankLevel(3, true),
            LEVEL_4,
            new RankLevel(5, true),
            LEVEL_6,
            new RankLevel(7, true),
            new RankLevel(8, false),
            LEVEL_9,
            new RankLevel(10, false),
            new RankLevel(10, true)
    };

    public final int level;
    public final boolean isTerminal;

    public RankLevel(int level, boolean isTerminal) {
        this.level = level;
        this.isTerminal = isTerminal;
    }

    public boolean canUpgradeTo(final RankLevel newLevel) {
        if (level < newLevel.level) {
            return true;
        }
        // Equal levels pass only for a non-terminal source or for the LEVEL_9 instance itself. For
        // example, non-terminal 10 to terminal 10 is true, and terminal 3 to 3 is false.
        return (!isTerminal || this == LEVEL_9) && level == newLevel.level;
    }

    public RankLevel next() {
        if (isTerminal) {
            return this;
        }
        // For non-terminal entries the VALUES index equals the level. So 8 gives VALUES[9], the
        // same LEVEL_9 instance, and non-terminal 10 gives the terminal 10 at index 11.
        return VALUES[level + 1];
    }
}
