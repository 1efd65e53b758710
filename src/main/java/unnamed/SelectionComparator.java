/*
 * Comparator whose kind selects one of three orderings over delegate. Two of them break ties of
 * another comparator by item id or by priority. The third ranks aspect ratios by how close they
 * are to a target Rational.
 */
package unnamed;

import android.util.Rational;

import java.util.Comparator;

public final class SelectionComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public SelectionComparator(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.delegate;
        switch (i) {
            case 0:
                int compare = ((SelectionComparator) obj3).compare(obj, obj2);
                // Ties on the delegate fall back to ascending SelectionItem id.
                return compare == 0 ? CompareUtils.compareValues(Long.valueOf(((SelectionItem) obj).id), Long.valueOf(((SelectionItem) obj2).id)) : compare;
            case 1:
                int compare2 = ((OrderComparator) obj3).compare(obj, obj2);
                // The arguments are swapped for the tie-break, so higher priority sorts first.
                return compare2 == 0 ? CompareUtils.compareValues(Integer.valueOf(((SelectionItem) obj2).priority), Integer.valueOf(((SelectionItem) obj).priority)) : compare2;
            default:
                Rational rational = (Rational) obj;
                float floatValue = rational.floatValue();
                Rational rational2 = (Rational) obj2;
                Rational rational3 = (Rational) obj3;
                float floatValue2 = rational3.floatValue();
                // Each ratio becomes smaller/larger against the target, where 1 means equal. The
                // final compare puts the closer ratio first: with target 16/9, 16/10 scores 0.9
                // and 4/3 scores 0.75, so 16/10 comes first.
                if (floatValue > floatValue2) {
                    floatValue = floatValue2 / floatValue;
                } else {
                    floatValue = floatValue / floatValue2;
                }
                float floatValue3 = rational2.floatValue();
                float floatValue4 = rational3.floatValue();
                if (floatValue3 > floatValue4) {
                    floatValue3 = floatValue4 / floatValue3;
                } else {
                    floatValue3 /= floatValue4;
                }
                return Float.compare(floatValue3, floatValue);
        }
    }
}
