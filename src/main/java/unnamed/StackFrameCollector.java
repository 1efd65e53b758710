package unnamed;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Collects the innermost {@code width} frames of a stack walk, innermost first. */
public final class StackFrameCollector implements Function<Stream<StackWalker.StackFrame>, List<StackWalker.StackFrame>> {
    private final int width;

    public StackFrameCollector(int width) {
        this.width = width;
    }

    @Override
    public List<StackWalker.StackFrame> apply(Stream<StackWalker.StackFrame> frames) {
        return frames.limit(width).collect(Collectors.toList());
    }
}
