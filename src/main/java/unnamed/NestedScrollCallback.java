/*
 * Nested scroll parent contract that adds a seven-argument onNestedScroll taking an int array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollParent {
    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
