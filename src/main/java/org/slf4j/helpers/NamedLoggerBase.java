/*
 * Abstract base for named loggers that expose the full slf4j-style logging surface. Every level
 * check and logging overload is left abstract, so subclasses decide filtering and output. This
 * class supplies only the name, an event builder and serialization handling. A deserialized
 * instance is not kept: readResolve swaps it for whatever LogUtil2.getLogger returns for the
 * stored name.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import unnamed.ActivityCallbackManager;
import unnamed.LogUtil2;
import unnamed.LoggingEventBuilder;
import unnamed.NamedLogger;

abstract class NamedLoggerBase implements NamedLogger, Serializable {
    /**
     * Fixed stream version; changing it makes loggers serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;
    /**
     * Nothing here assigns the name, so it stays null until a subclass sets it, and both getName
     * and readResolve depend on it. Because the field is not transient, it is written during
     * serialization and is available to readResolve.
     */
    protected String name;

    public NamedLoggerBase() {}

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public LoggingEventBuilder makeLoggingEventBuilder(Level level) {
        return new ActivityCallbackManager();
    }

    /**
     * Java serialization calls this after reading an object and uses the returned value instead. A
     * deserialized logger therefore becomes the one LogUtil2 returns for the same name, not a
     * detached copy.
     */
    public Object readResolve() throws ObjectStreamException {
        return LogUtil2.getLogger(getName());
    }

    /**
     * Level checks without a Marker; subclasses decide which levels are active.
     */
    @Override
    public abstract boolean isDebugEnabled();

    @Override
    public abstract boolean isErrorEnabled();

    @Override
    public abstract boolean isInfoEnabled();

    @Override
    public abstract boolean isTraceEnabled();

    @Override
    public abstract boolean isWarnEnabled();

    public abstract void debug(String msg);

    @Override
    public abstract void error(String msg);

    @Override
    public abstract void error(String msg, Throwable t);

    public abstract void info(String msg);

    public abstract void info(String msg, Throwable t);

    @Override
    public abstract void trace(String msg);

    @Override
    public abstract void trace(String format, Object arg);

    @Override
    public abstract void trace(String format, Object arg1, Object arg2);

    @Override
    public abstract void trace(String msg, Throwable t);

    public abstract void warn(String msg);

    public abstract void error(String format, Object arg);

    public abstract void error(String format, Object arg1, Object arg2);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void error(String format, Object... arguments);

    public abstract void info(String format, Object... arguments);

    /**
     * Marker-aware level checks. Across the abstract methods, each of the five levels has message,
     * one-argument, two-argument, varargs and Throwable overloads, both with and without a Marker.
     */
    public abstract boolean isDebugEnabled(Marker marker);

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract void trace(Marker marker, String format, Object... arguments);

    public abstract void trace(String format, Object... arguments);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract void warn(Marker marker, String format, Object... arguments);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String msg, Throwable t);

    public abstract void warn(String format, Object... arguments);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract void debug(Marker marker, String format, Object... arguments);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String msg, Throwable t);

    public abstract void debug(String format, Object... arguments);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract void error(Marker marker, String format, Object... arguments);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract void info(Marker marker, String format, Object... arguments);
}
