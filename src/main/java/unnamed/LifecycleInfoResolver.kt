/*
 * Works out, for each class, an Int code (1 or 2) and caches it in infoCache. Code 2 always comes
 * with an entry in callbacksCache, while code 1 leaves none. resolveInfo first looks for a
 * generated class named after the class with a _LifecycleAdapter suffix in the same package. If
 * that class exists, its constructor becomes the only cached entry. Otherwise finishResolve scans
 * the class for LifecycleHandler-annotated methods and, if it finds none, merges the entries of
 * its LifecycleListenerBase supertypes. createAndRegister builds an adapter from such a
 * constructor.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

object LifecycleInfoResolver {
    private val infoCache = HashMap<Class<*>, Int>()
    private val callbacksCache = HashMap<Class<*>, MutableList<Any>>()
    /**
     * Passes lifecycle as the single constructor argument. All three reflective failures go to
     * FailureUtils.rethrow, not to the caller as checked exceptions.
     */
    fun createAndRegister(adapterConstructor: Constructor<*>, lifecycle: LifecycleListenerBase): Any {
        return try {
            adapterConstructor.newInstance(lifecycle)
        } catch (e: IllegalAccessException) {
            FailureUtils.rethrow(e)
        } catch (e: InstantiationException) {
            FailureUtils.rethrow(e)
        } catch (e: InvocationTargetException) {
            FailureUtils.rethrow(e)
        }
    }

    fun resolveInfo(klass: Class<*>): Int {
        val cached = infoCache[klass]
        if (cached != null) {
            return cached
        }

        val canonicalName = klass.canonicalName
        // Anonymous and local classes have no canonical name, so they get code 1 at once, with no
        // adapter lookup or method scan.
        if (canonicalName != null) {
            val constructor: Constructor<*>? = try {
                val packageName = klass.`package`
                val fullPackage = if (packageName != null) packageName.name else ""
                val name: String = klass.canonicalName
                val realName =
                    if (fullPackage.length != 0) name.substring(fullPackage.length + 1) else name
                val adapterName = "${realName.replace(".", "_")}_LifecycleAdapter"
                val fullClassName = if (fullPackage.length == 0) adapterName else "$fullPackage.$adapterName"
                // The adapter must declare a constructor taking exactly this class. A missing
                // adapter class means falling back to reflection, but a missing constructor is
                // rethrown.
                val declaredConstructor = Class.forName(fullClassName).getDeclaredConstructor(klass)
                if (!declaredConstructor.isAccessible) {
                    declaredConstructor.isAccessible = true
                }
                declaredConstructor
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: NoSuchMethodException) {
                FailureUtils.rethrow(e)
            }

            return finishResolve(klass, constructor, 1, false)
        }
        infoCache[klass] = 1
        return 1
    }

    private fun finishResolve(
        klass: Class<*>,
        adapterConstructor: Constructor<*>?,
        type: Int,
        hasLifecycleMethods: Boolean,
    ): Int {
        val finalType: Int
        var callbackList: MutableList<Any>? = null
        var currentHasMethods = hasLifecycleMethods

        if (adapterConstructor == null) {
            // No precompiled adapter, check via reflection
            val callbackInfoCache = CallbackInfoCache.instance
            val cachedMethods = callbackInfoCache.hasLifecycleMethods[klass]
            if (cachedMethods == null) {
                val methods: Array<Method> = try {
                    klass.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    // declaredMethods fails as a whole if any method signature uses a class the
                    // runtime lacks, so the error is wrapped with guidance.
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                currentHasMethods = false
                for (method in methods) {
                    if (method.getAnnotation(LifecycleHandler::class.java) != null) {
                        // The scan stops at the first annotated method, and the whole method array
                        // is handed to createInfo.
                        callbackInfoCache.createInfo(klass, methods)
                        currentHasMethods = true
                        break
                    }
                }
                if (!currentHasMethods) {
                    // Only the negative result is written here. The positive case is left to
                    // createInfo.
                    callbackInfoCache.hasLifecycleMethods[klass] = false
                }
            } else {
                currentHasMethods = cachedMethods
            }

            if (!currentHasMethods) {
                val superClass = klass.superclass
                var finalCallbacks: MutableList<Any>?
                if (superClass != null && LifecycleListenerBase::class.java.isAssignableFrom(superClass)) {
                    // resolveInfo only ever returns 1 or 2. A supertype with code 2 is guaranteed
                    // to have a callbacksCache entry, which is what the !! on the next lines
                    // relies on.
                    val superType = resolveInfo(superClass)
                    if (superType == 1) {
                        // A single lifecycle supertype with code 1 gives this class code 1, and
                        // nothing is merged.
                        infoCache[klass] = type
                        return type
                    }
                    callbackList = callbacksCache[superClass]!!
                    // The copy keeps the superclass's list unchanged. It is also needed because an
                    // adapter entry is an immutable singletonList, which would reject addAll.
                    finalCallbacks = ArrayList(callbackList)
                } else {
                    finalCallbacks = null
                }

                for (iface in klass.interfaces) {
                    if (iface != null && LifecycleListenerBase::class.java.isAssignableFrom(iface)) {
                        val ifaceType = resolveInfo(iface)
                        if (ifaceType == 1) {
                            infoCache[klass] = type
                            return type
                        }
                        if (finalCallbacks == null) {
                            finalCallbacks = ArrayList()
                        }
                        val ifacevec = callbacksCache[iface]!!
                        finalCallbacks.addAll(ifacevec)
                    }
                }

                // A non-null list means at least one lifecycle supertype contributed entries. The
                // list is cached so subclasses can merge it in turn.
                if (finalCallbacks != null) {
                    callbacksCache[klass] = finalCallbacks
                    infoCache[klass] = 2
                    return 2
                }
            }
            // Both an annotated class and a class with no lifecycle supertypes end here with the
            // incoming type.
            finalType = type
        } else {
            callbackList = Collections.singletonList<Any>(adapterConstructor)
            callbacksCache[klass] = callbackList
            finalType = 2
        }
        infoCache[klass] = finalType
        return finalType
    }
}
