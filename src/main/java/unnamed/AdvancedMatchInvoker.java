/*
 * Turns a click in AdvancedMatchMediaSlotAdapter into a no-argument callback. Each instance holds
 * the adapter, the row's view holder and a selector, and invoke() passes the holder's adapter
 * position to the adapter's delete or item handler. The position is read when invoke() runs, not
 * when the object is built, so it matches the row's place at click time.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.room.autoreply.AdvancedMatchMediaSlotAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdvancedMatchInvoker implements Function0 {
    public final AdvancedMatchMediaSlotAdapter  adapter;
    public final BaseViewHolder holder;
    public final int index;
    public AdvancedMatchInvoker(AdvancedMatchMediaSlotAdapter adapter,BaseViewHolder holder,int i) {
        this.index = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    public final Object invoke() {
        // Selector 0 goes to onDeleteClick and is skipped when that handler is unset. Any other
        // value goes to onItemClick, which is called with no null check, so it must already be
        // set. Both paths return Unit.INSTANCE because Function0 must return a value.
        switch (index) {
           case 0:
               Function1 function1 = adapter.onDeleteClick;
               if (function1 != null) {
                   int position = holder.getAdapterPosition();
                   function1.invoke(position);
               }
               return Unit.INSTANCE;
           default:
               Function1 function = adapter.onItemClick;
               int position = holder.getAdapterPosition();
               function.invoke(position);
               return Unit.INSTANCE;
       }
    }

}
