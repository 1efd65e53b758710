/*
 * Presents the capture groups of one regex match as a read-only collection of MatchGroup values.
 * Index 0 is the whole match and indexes run up to the matcher's group count, with a group that
 * took no part in the match read as null.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;

public final class MatchGroupList extends CollectionBase2 {
   public final RegexMatchResult matchResult;

   public MatchGroupList(RegexMatchResult matchResult) {
      super(0);
      this.matchResult = matchResult;
   }

   /**
    * Returns the text and position of one group. java.util.regex.Matcher reports start -1 for a
    * group that did not match, so the range start is negative and null is returned.
    */
   public final MatchGroup group(int index) {
      RegexMatchResult result = this.matchResult;
      Matcher matcher = result.matcher;
      IntRange range = MathUtils.until(matcher.start(index), matcher.end(index));
      boolean found = range.a >= 0;
      MatchGroup group = null;
      if (found) {
         String value = Objects.requireNonNull(matcher.group(index));
         group = new MatchGroup(value, range);
      }

      return group;
   }

   @Override
   public final boolean contains(Object element) {
      // Null passes through to the base check, but any object that is not a MatchGroup is rejected
      // at once.
      if (element != null && !(element instanceof MatchGroup)) {
         return false;
      }

      return super.contains((MatchGroup) element);
   }

   @Override
   public final int getSize() {
      // Adds one because groupCount excludes group 0. A pattern with two groups gives size 3.
      return this.matchResult.matcher.groupCount() + 1;
   }

   @Override
   public final boolean isEmpty() {
      // Never empty, because group 0, the whole match, always exists.
      return false;
   }

   @Override
   public final Iterator iterator() {
      // Walks indexes 0 to size - 1 and maps each one through a lambda bound to this list.
      return new SequenceIteratorAdapter(new MappedSequence(new RecentContactSequence(new IntRange(0, this.size() - 1, 1), 1), new DispatchLambda(this, 22), 1));
   }
}
