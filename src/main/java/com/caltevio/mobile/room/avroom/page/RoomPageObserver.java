/*
 * Routes a RoomPageFragment callback by kind. Kind 0 takes a HomeRoom and builds
 * RoomPageFragment$collectFlowMsg$3$1$1 from the fragment and room. Any other kind takes an
 * Integer and builds RoomPageFragment$collectFlowMsg$4$1 from the fragment.
 */
package com.caltevio.mobile.room.avroom.page;

import com.pelridor.xchat_core.home.HomeRoom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handed out by {@link RoomPageFragment}; {@code kind} selects which handler runs.
 */
public final class RoomPageObserver implements Function1 {

    public final int kind;

    public final RoomPageFragment fragment;

    public RoomPageObserver(RoomPageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                final HomeRoom room = (HomeRoom) arg;
                final RoomPageFragment fragment = this.fragment;
                RoomPageFragment.sharedConstants.getClass();
                // Calling getClass on a null room throws NullPointerException before anything else
                // runs.
                room.getClass();
                // Nothing is started while the fragment has no adapter.
                if (fragment.adapter != null) {
                    kotlinx.coroutines.b.k(androidx.lifecycle.e.a(fragment), null, null,
                            new RoomPageFragment$collectFlowMsg$3$1$1(fragment, room, null), 3);
                }

                return Unit.INSTANCE;
            }
            default: {
                ((Integer) arg).getClass();
                RoomPageFragment fragment = this.fragment;
                // Ignored until the fragment's viewsReady flag is set.
                if (!fragment.viewsReady) {
                    return Unit.INSTANCE;
                } else {
                    kotlinx.coroutines.b.k(androidx.lifecycle.e.a(fragment), null, null, new RoomPageFragment$collectFlowMsg$4$1(fragment, null), 3);
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
