/*
 * Its four untyped slots take different roles depending on how the object was set up. The
 * singleton holds four state trackers, the three-argument constructor a view-model store, factory
 * and extras, and the two-argument one an emoji typeface, its metadata and a code point tree. put2
 * and removeEntry treat the slots as a map of weak references, a reference queue and a listener.
 * Each method casts the slots to the types its role needs, so a call on an instance set up for
 * another role fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class EmojiTypefaceProvider {
    /**
     * This field is set once by getInstance, which is synchronized on the class, so concurrent
     * first calls build only one instance.
     */
    public static EmojiTypefaceProvider instance;
    public Object store;
    public Object entries;
    public Object cache;
    public Object typeface;

    public EmojiTypefaceProvider() {
    }

    public static synchronized EmojiTypefaceProvider getInstance(Context context, TaskExecutorProvider taskExecutorProvider) {
        EmojiTypefaceProvider emojiTypefaceProvider = instance;
        if (emojiTypefaceProvider == null) {
            emojiTypefaceProvider = new EmojiTypefaceProvider();
            // The trackers receive the application context, not the context the caller passed in.
            Context applicationContext = context.getApplicationContext();
            emojiTypefaceProvider.store = new BatteryChargingTracker(applicationContext, taskExecutorProvider);
            emojiTypefaceProvider.entries = new BatteryNotLowTracker(applicationContext, taskExecutorProvider);
            emojiTypefaceProvider.cache = new NetworkStateTracker(applicationContext, taskExecutorProvider);
            emojiTypefaceProvider.typeface = new StorageNotLowTracker(applicationContext, taskExecutorProvider);
            instance = emojiTypefaceProvider;
        }
        return emojiTypefaceProvider;
    }

    public EmojiTypefaceProvider(ViewModelStore viewModelStore, ViewModelFactory viewModelFactory, CreationExtras creationExtras) {
        // Each getClass call throws NullPointerException at once if its argument is null, before
        // any field is set.
        viewModelStore.getClass();
        viewModelFactory.getClass();
        creationExtras.getClass();
        this.store = viewModelStore;
        this.entries = viewModelFactory;
        this.cache = creationExtras;
        this.typeface = new SynchronizedObject();
    }

    public EmojiTypefaceProvider(Typeface typeface, EmojiMetadataList metadataList) {
        int emojiCount;
        int itemCount;
        this.typeface = typeface;
        this.store = metadataList;
        this.cache = new KeyTreeNode(1024);
        // Field 6 locates a vector through a relative offset: the int stored at the slot is added
        // to the slot position, and the int found there is the vector length. An absent field
        // (offset 0) gives zero items.
        int offset = metadataList.fieldOffset(6);
        if (offset != 0) {
            int vectorPos = offset + metadataList.position;
            emojiCount = ((ByteBuffer) metadataList.buffer).getInt(vectorPos + ((ByteBuffer) metadataList.buffer).getInt(vectorPos));
        } else {
            emojiCount = 0;
        }
        // Each item gets two chars, enough for a surrogate pair. For example, 3 items give 6
        // chars, and item 2 writes from index 4.
        this.entries = new char[emojiCount * 2];
        int offset2 = metadataList.fieldOffset(6);
        if (offset2 != 0) {
            int vectorPos2 = offset2 + metadataList.position;
            itemCount = ((ByteBuffer) metadataList.buffer).getInt(vectorPos2 + ((ByteBuffer) metadataList.buffer).getInt(vectorPos2));
        } else {
            itemCount = 0;
        }
        // store each item's first code point and add the item to the code point tree
        for (int index = 0; index < itemCount; index++) {
            EmojiRasterizer rasterizer = new EmojiRasterizer(this, index);
            FontTableReader fontTableReader = rasterizer.getMetadataItem();
            int offset3 = fontTableReader.fieldOffset(4);
            // Field 4 holds the code point, or 0 when the field is absent. A code point below
            // U+10000 fills only the first of its two slots.
            Character.toChars(offset3 != 0 ? ((ByteBuffer) fontTableReader.buffer).getInt(offset3 + fontTableReader.position) : 0, (char[]) this.entries, index * 2);
            FontTableReader fontTableReader1 = rasterizer.getMetadataItem();
            int offset4 = fontTableReader1.fieldOffset(16);
            // Field 16 is the item's code point vector, and its length is read the same
            // relative-offset way as the item count.
            int codepointsLength = offset4 != 0 ? ((ByteBuffer) fontTableReader1.buffer).getInt(((ByteBuffer) fontTableReader1.buffer).getInt(offset4 + fontTableReader1.position) + offset4 + fontTableReader1.position) : 0;
            // An item whose code point vector is absent or empty fails this check, so insert never
            // receives an end of -1.
            Preconditions.checkArgument(codepointsLength > 0, "invalid metadata codepoint length");
            KeyTreeNode keyTreeNode = (KeyTreeNode) this.cache;
            FontTableReader fontTableReader2 = rasterizer.getMetadataItem();
            int offset5 = fontTableReader2.fieldOffset(16);
            // The call passes start 0 and end length minus one, so a 2-code-point sequence passes
            // 0 and 1.
            keyTreeNode.insert(rasterizer, 0, (offset5 != 0 ? ((ByteBuffer) fontTableReader2.buffer).getInt(((ByteBuffer) fontTableReader2.buffer).getInt(offset5 + fontTableReader2.position) + offset5 + fontTableReader2.position) : 0) - 1);
        }
    }

    public final synchronized void put2(CacheKey cacheKey, EngineResource engineResource) {
        // The new reference is registered with the queue in cache and stored in the HashMap in
        // entries. A reference it displaces loses its resource and is cleared, so it no longer
        // yields a value.
        ResourceWeakReference resourceWeakReference = new ResourceWeakReference(cacheKey, engineResource, (ReferenceQueue) this.cache);
        ResourceWeakReference resourceWeakReference2 = (ResourceWeakReference) ((HashMap) this.entries).put(cacheKey, resourceWeakReference);
        if (resourceWeakReference2 != null) {
            resourceWeakReference2.resource = null;
            resourceWeakReference2.clear();
        }
    }

    /**
     * The map entry is always dropped. Only a cacheable reference that still holds its resource
     * goes on to be wrapped in a new EngineResource and passed with its key to the object in
     * typeface.
     */
    public final void removeEntry(ResourceWeakReference reference) {
        CachedResource resource;
        synchronized (this) {
            ((HashMap) this.entries).remove(reference.key);
            if (!reference.isCacheable) {
                return;
            }
            resource = reference.resource;
            if (resource == null) {
                return;
            }
        }
        // This runs after the synchronized block ends, so the call below is made without holding
        // this object's monitor.
        EngineResource engineResource = new EngineResource(resource, true, false, reference.key, (com.bumptech.glide.load.engine.c) this.typeface);
        ((com.bumptech.glide.load.engine.c) this.typeface).e(reference.key, engineResource);
    }

    /**
     * The whole lookup-or-create runs under the lock held in typeface, so two callers asking for
     * the same key and class get the same model.
     */
    public final ViewModel getViewModel(KClass kClass, String key) {
        ViewModel viewModel;
        kClass.getClass();
        synchronized (((SynchronizedObject) this.typeface)) {
            viewModel = (ViewModel) ((ViewModelStore) this.store).viewModels.get(key);
            // isInstance is false for null, so both a missing key and a model of another class
            // lead to creation.
            boolean isInstance = kClass.isInstance(viewModel);
            ViewModelFactory viewModelFactory = (ViewModelFactory) this.entries;
            if (isInstance) {
                if (viewModelFactory instanceof SavedStateViewModelFactory) {
                    SavedStateViewModelFactory savedStateFactory = (SavedStateViewModelFactory) viewModelFactory;
                    Lifecycle lifecycle = savedStateFactory.lifecycle;
                    if (lifecycle != null) {
                        SavedStateRegistry savedStateRegistry = savedStateFactory.savedStateRegistry;
                        SavedStateHandleAttacher.attachHandleIfNeeded(viewModel, savedStateRegistry, lifecycle);
                    }
                }
                viewModel.getClass();
            } else {
                LinkedMapCopy linkedMapCopy = new LinkedMapCopy((CreationExtras) this.cache);
                ObjectPool objectPool = Clock.viewModelKey;
                linkedMapCopy.map.put(objectPool, key);
                viewModelFactory.getClass();
                // Each AbstractMethodError falls back to an older factory overload: first the Java
                // class with extras, then the Java class alone.
                try {
                    viewModel = viewModelFactory.create(kClass, linkedMapCopy);
                } catch (AbstractMethodError unused) {
                    try {
                        viewModel = viewModelFactory.create(CharProgressionUtils.toJavaClass(kClass), linkedMapCopy);
                    } catch (AbstractMethodError unused2) {
                        viewModel = viewModelFactory.create(CharProgressionUtils.toJavaClass(kClass));
                    }
                }
                ViewModelStore viewModelStore = (ViewModelStore) this.store;
                viewModelStore.getClass();
                viewModel.getClass();
                // Storing replaces any earlier model under this key, and that model is then
                // cleared. For example, requesting class B under a key holding an A creates a B
                // and clears the A.
                ViewModel viewModel2 = (ViewModel) viewModelStore.viewModels.put(key, viewModel);
                if (viewModel2 != null) {
                    viewModel2.clear$lifecycle_viewmodel_release();
                }
            }
        }
        return viewModel;
    }
}
