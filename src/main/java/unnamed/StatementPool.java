/*
 * The constructor used decides which of two roles an instance has. Built on a WorkDatabase_Impl,
 * acquire and release hand out one shared compiled statement, guarded by an atomic flag. Built on
 * an SVGAVideoEntity, buildLayerList turns each sprite's frame at a given index into a layer item
 * and reuses items from an object pool. Each method casts the shared fields to the types its own
 * constructor set. So acquire and release need the database constructor, and buildLayerList needs
 * the entity constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public abstract class StatementPool {
    public final Object owner;
    public final Object inUse;
    public final Object pool;

    public CompiledStatement acquire() {
        RoomDatabase r = (WorkDatabase_Impl) owner;
        r.assertNotMainThread();
        // Only the caller that flips the flag from false to true gets the shared, lazily created
        // statement; while it is held, other callers compile a fresh one from createSql.
        if (((AtomicBoolean) inUse).compareAndSet(false, true)) {
            return (CompiledStatement) ((Lazy) pool).getValue();
        }
        return r.compileStatement(createSql());
    }

    public void release(CompiledStatement stmt) {
        // getClass throws NullPointerException on a null statement, before the comparison runs.
        stmt.getClass();
        // Only releasing the shared statement clears the flag; fresh statements from acquire leave
        // it as it is.
        if (stmt == (CompiledStatement)((Lazy) pool).getValue()) {
            ((AtomicBoolean) inUse).set(false);
        }
    }

    public StatementPool(SVGAVideoEntity videoEntity) {
        videoEntity.getClass();
        this.owner = videoEntity;
        ScaleConfig layer = new ScaleConfig();
        layer.scaleX = 1.0f;
        layer.scaleY = 1.0f;
        this.inUse = layer;
        int size = videoEntity.spriteList.size();
        // An entity with no sprites still passes 1 here instead of 0.
        int max = size > 0 ? size : 1;
        this.pool = new ObjectPool(max, 1);
    }

    public ArrayList buildLayerList(int i) {
        List<LayerEntity> list = ((SVGAVideoEntity) this.owner).spriteList;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LayerItem item = null;
            LayerEntity next = (LayerEntity) it.next();
            List<ImageTransform> frames = next.frames;
            if (frames == null) {
                frames = EmptyList.INSTANCE;
            }
            String str = next.imageKey;
            // A frame index outside the sprite's frame list, or a sprite without an image key,
            // yields no item for that sprite.
            if (i >= 0 && i < frames.size() && str != null) {
                // Matte sprites, whose key ends with ".matte" (case-sensitive), are kept whatever
                // their scale; other sprites are kept only when the frame's scale is not zero or
                // negative.
                if (StringsKt.endsWith(str, ".matte", false) || !(frames.get(i).scale <= 0.0)) {
                    // Reuse a pooled item when one is available
                    ObjectPool itemPool = (ObjectPool) this.pool;
                    int size = itemPool.size;
                    Object pooled;
                    if (size > 0) {
                        // Takes the last stored item: with size 3 it takes items[2], clears that
                        // slot and leaves size at 2.
                        int last = size - 1;
                        Object[] items = itemPool.items;
                        pooled = items[last];
                        items[last] = null;
                        size--;
                        itemPool.size = size;
                    } else {
                        pooled = null;
                    }
                    item = (LayerItem) pooled;
                    if (item == null) {
                        item = new LayerItem();
                        item.matteKey = null;
                        item.imageKey = null;
                        item.frame = null;
                    }

                    item.matteKey = next.matteKey;
                    item.imageKey = str;
                    item.frame = frames.get(i);
                }
            }

            if (item != null) {
                arrayList.add(item);
            }
        }

        return arrayList;
    }

    public abstract String createSql();

    public StatementPool(WorkDatabase_Impl workDatabase) {
        this.inUse = new AtomicBoolean(false);
        this.pool = LazyKt.lazy(new SwitchFunction2(this, 14));
        this.owner = workDatabase;
    }
}
