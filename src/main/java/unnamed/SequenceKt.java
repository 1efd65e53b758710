/*
 * Static helpers over Kotlin sequences: joining to a string, taking the last element, converting
 * to a list, and wrapping sequences in ConstrainedSequence. joinToString, last and toList each
 * walk the iterator once, front to back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceKt extends DefaultPosition {
   public SequenceKt() {
      super(0);
   }

   public static ConstrainedSequence constrain(RecentContactSequence sequence, Function1 function) {
      return new ConstrainedSequence(sequence, true, function);
   }

   public static String joinToString(Sequence sequence, String separator) {
      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence) "");
      // count puts the separator before every element but the first; for example, a, b, c with ",
      // " gives "a, b, c", and an empty sequence gives an empty string.
      int count = 0;
      for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
         Object element = iterator.next();
         if (++count > 1) {
            builder.append((CharSequence) separator);
         }
         ElementAppender.appendElement(builder, element, null);
      }
      builder.append((CharSequence) "");
      return builder.toString();
   }

   public static Object last(Sequence sequence) {
      Iterator iterator = sequence.iterator();
      // The whole sequence is walked, keeping only the latest element.
      if (iterator.hasNext()) {
         Object last = iterator.next();
         while (iterator.hasNext()) {
            last = iterator.next();
         }
         return last;
      }
      // An empty sequence goes to throwNoSuchElement; the null return is reached only if that call
      // returns.
      SdkToggleTask.throwNoSuchElement("Sequence is empty.");
      return null;
   }

   public static ConstrainedSequence mapSequence(Sequence sequence, Function1 transform) {
      MappedSequence mapped = new MappedSequence(sequence, transform, 1);
      MultiActionFunction predicate = new MultiActionFunction(15);
      return new ConstrainedSequence(mapped, false, predicate);
   }

   public static List toList(Sequence sequence) {
      Iterator iterator = sequence.iterator();
      // Sizes 0 and 1 take shortcuts: EmptyList.INSTANCE, or a one-element list from
      // kotlin.collections. Only two or more elements build an ArrayList.
      if (!iterator.hasNext()) {
         return EmptyList.INSTANCE;
      }
      Object first = iterator.next();
      if (!iterator.hasNext()) {
         return kotlin.collections.a.b(first);
      }
      ArrayList list = new ArrayList<>();
      list.add(first);
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }
}
