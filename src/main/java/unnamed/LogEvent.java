/*
 * Mutable holder for one log record's SLF4J level, marker, argument array and tag list; only level
 * and marker have getters.
 */
package unnamed;

import java.util.ArrayList;

import org.slf4j.event.Level;

public final class LogEvent {

    public Level level;

    public LogMarker marker;
    public Object[] arguments;

    public ArrayList tags;

    public final Level getLevel() {
        return this.level;
    }

    public final LogMarker getMarker() {
        return this.marker;
    }
}
