/*
 * Verifies the generated data binding and view binding classes against their layouts under
 * Robolectric. Before each test the app's startup is replayed (app context, cache, network client,
 * core registration). Afterwards the previous network client and the ServiceLocator maps are put
 * back, because they are shared by the whole process. Data binding classes are found by scanning
 * the classpath directories of two packages for *BindingImpl classes, each layout name is derived
 * from the class name, and check inflates the layout and builds the binding by reflection. Plain
 * view bindings are found in the same directory as SplashBinding and built through their static
 * inflate.
 */
package com.pelridor.erban.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.util.ArrayMap;
import unnamed.IBaseCore;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * Every generated binding class of the build (app module and IM UI kit) binds the layout its name
 * stands for: the layout inflates under the app's theme, carries the root tag the binding reads,
 * and every view field of the binding is found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * Wrapping the application context in AppTheme gives the inflated layouts the theme attributes
     * they resolve.
     */
    private final Context context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    /** What CaltevioApplication's start gives the views before any screen: app context, the cache (MMKV), network client, cores. */
    private final NetClient previousClient = RxNet.init().getNetClient();
    /**
     * The snapshot is taken when JUnit creates the test instance, before startAsTheApp changes the
     * map, so undoTheStart can restore it.
     */
    private final ArrayMap registry = new ArrayMap(ServiceLocator.implRegistry);
    private final ArrayMap<Class<? extends IBaseCore>, IBaseCore> cores = new ArrayMap<>(ServiceLocator.instanceCache);

    /**
     * Puts the app context, cache and network client in place before the cores are registered.
     */
    @Before
    public void startAsTheApp() {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        unnamed.CacheUtil.init(ApplicationProvider.getApplicationContext());
        RxNet.init().setNetClient(new NetClient(UriProvider.JAVA_WEB_URL, new NestedMap(), null, null));
        CoreRegisterCenter.registerCore();
    }

    /** The other tests of this sandbox set up their own client and cores. */
    @After
    public void undoTheStart() {
        RxNet.init().setNetClient(previousClient);
        // Clearing before putAll drops whatever registerCore added, so only the snapshot's entries
        // remain.
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
    }

    /**
     * Collects every failure instead of stopping at the first, so a single run lists all broken
     * bindings.
     */
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String pkg : new String[] {"com.pelridor.erban.databinding", "com.netease.nim.uikit.databinding"}) {
            for (Class<?> impl : bindingImpls(pkg)) {
                // Derives the layout name. For example, DialogChatQuickReplyListBindingImpl loses
                // "BindingImpl" and gets an underscore wherever a lower-case letter or digit meets
                // a capital. It is then lower-cased to dialog_chat_quick_reply_list. Two capitals
                // in a row get no underscore between them.
                String name = impl.getSimpleName().replace("BindingImpl", "")
                        .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                // getIdentifier gives 0 for a name with no layout, and check reports that as a
                // failure.
                int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
                try {
                    check(impl, name, layout);
                    checked++;
                } catch (Throwable e) {
                    failures.add(impl.getSimpleName() + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The floor of 38 fails the test if the scan found too few classes, a case in which an
        // empty failure list alone would pass.
        assertTrue("bindings checked: " + checked, checked >= 38);
    }

    /** Bindings of package unnamed that the app mapper builds, with the layout it builds them for. */
    private static final String[] MAPPER_BINDINGS = {
        "dialog_game_rage_frenzy_bonus:DialogGameRageFrenzyBonusBinding", "dialog_game_rage_frenzy_rank:RankDialogBinding",
        "view_game_rage_frenzy_bonus_banner:ViewGameRageFrenzyBonusBannerBinding",
        "view_game_rage_progress:ViewGameRageProgressBinding", "view_office_audio_room_rank:ViewOfficeAudioRoomRankBinding",
        "view_game_rage_open:GiftCountdownBinding",
    };

    /**
     * These classes are named apart from their layouts, for example view_game_rage_open with
     * GiftCountdownBinding. That is why each entry pairs layout and class as "layout:Class"
     * instead of deriving the name.
     */
    @Test
    public void mapperBindingsOfPackageUnnamedFindTheirViews() throws Exception {
        for (String entry : MAPPER_BINDINGS) {
            String[] e = entry.split(":");
            int layout = context.getResources().getIdentifier(e[0], "layout", context.getPackageName());
            check(Class.forName("unnamed." + e[1]), e[0], layout);
        }
    }

    /**
     * Asserts that the layout exists, inflates it, and checks the "layout/<name>_0" tag that the
     * binding constructor reads. It then builds the binding and requires every public View field
     * to be set.
     */
    private void check(Class<?> impl, String name, int layout) throws Exception {
        assertTrue("no layout " + name, layout != 0);
        FrameLayout parent = new FrameLayout(context);
        ViewDataBinding binding;
        // A binding whose constructor ends in View[] was generated for a <merge> root.
        if (isMerge(impl)) {
            // a <merge> layout: its top views are bound together
            LayoutInflater.from(context).inflate(layout, parent, true);
            View[] views = new View[parent.getChildCount()];
            for (int i = 0; i < views.length; i++) {
                views[i] = parent.getChildAt(i);
            }
            // Only the first top view carries the tag.
            assertEquals("layout/" + name + "_0", views[0].getTag());
            binding = create(impl, views, View[].class);
        } else {
            View root = LayoutInflater.from(context).inflate(layout, parent, false);
            assertEquals("layout/" + name + "_0", root.getTag());
            binding = create(impl, root, View.class);
            // The binding clears the root's tag once it has read it.
            assertNull("root tag kept", root.getTag());
        }
        // Runs the pending bindings with every variable at its default.
        binding.executePendingBindings();
        for (Field f : impl.getFields()) {
            if (Modifier.isPublic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                assertNotNull(f.getName(), f.get(binding));
            }
        }
    }

    /**
     * Picks the first public constructor whose last parameter matches the root type. The
     * two-argument form gets a null DataBindingComponent and the roots; the one-argument form gets
     * just the roots. With no match it fails with an AssertionError.
     */
    private static ViewDataBinding create(Class<?> impl, Object roots, Class<?> type) throws Exception {
        for (Constructor<?> c : impl.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 2 && p[1] == type) {
                return (ViewDataBinding) c.newInstance(null, roots);
            }
            if (p.length == 1 && p[0] == type) {
                return (ViewDataBinding) c.newInstance(roots);
            }
        }
        throw new AssertionError("no constructor for " + type);
    }

    private static boolean isMerge(Class<?> impl) {
        for (Constructor<?> c : impl.getConstructors()) {
            // Every public constructor must take at least one parameter, or this index is -1 and
            // the lookup throws.
            if (c.getParameterTypes()[c.getParameterCount() - 1] == View[].class) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the package's directory on each classpath root that has it and loads every
     * *BindingImpl class there. new File(url.toURI()) works only for directories, not for jar
     * entries. The LinkedHashSet drops a class seen twice and keeps the scan order.
     */
    private static Set<Class<?>> bindingImpls(String pkg) throws Exception {
        Set<Class<?>> out = new LinkedHashSet<>();
        String path = pkg.replace('.', '/');
        for (URL url : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(path))) {
            for (String f : new File(url.toURI()).list()) {
                if (f.endsWith("BindingImpl.class")) {
                    // Cutting six characters removes ".class", so FooBindingImpl.class becomes
                    // FooBindingImpl.
                    out.add(Class.forName(pkg + "." + f.substring(0, f.length() - 6)));
                }
            }
        }
        return out;
    }

    /** The plain view bindings of package unnamed: inflate(LayoutInflater) finds every view they keep. */
    @Test
    public void everyViewBindingOfPackageUnnamedInflatesWithItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        // inflated in an activity, as the screens do: room views take their context for one
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The directory holding SplashBinding is taken as the class directory of package unnamed.
        URL dir = BindingLayoutsTest.class.getClassLoader().getResource("unnamed/SplashBinding.class");
        for (String f : new File(dir.toURI()).getParentFile().list()) {
            if (!f.endsWith("Binding.class")) {
                continue;
            }
            Class<?> c = Class.forName("unnamed." + f.substring(0, f.length() - 6));
            // Only plain view bindings are checked here; data bindings also implement ViewBinding
            // and are covered by the tests above.
            if (!androidx.viewbinding.ViewBinding.class.isAssignableFrom(c) || ViewDataBinding.class.isAssignableFrom(c)) {
                continue;
            }
            try {
                // Reflection wraps a failure inside inflate in an InvocationTargetException, so
                // its cause is what gets reported below.
                Object binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, activity.getLayoutInflater());
                assertNotNull("root", ((androidx.viewbinding.ViewBinding) binding).getRoot());
                for (Field field : c.getFields()) {
                    // The non-static View fields are the views the binding keeps, and each must
                    // have been found.
                    if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                        assertNotNull(field.getName(), field.get(binding));
                    }
                }
            } catch (NoSuchMethodException e) {
                // bound to a view made elsewhere only
            } catch (Throwable e) {
                failures.add(c.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void viewBindingOfTheSplashFindsItsViewsAndNamesAMissingOne() {
        // Checks one view binding by hand: the ids, that the image sits directly in the root, and
        // that the skip text starts hidden.
        unnamed.SplashBinding splash = unnamed.SplashBinding.inflate(LayoutInflater.from(context));
        assertEquals(R.id.iv_splash, splash.ivSplash.getId());
        assertEquals(R.id.tv_skip, splash.tvSkip.getId());
        assertTrue(splash.getRoot() == splash.ivSplash.getParent());
        assertEquals(View.GONE, splash.tvSkip.getVisibility());
        assertEquals("Caltevio", context.getString(R.string.app_name));
        assertNotNull(unnamed.FragmentMeTabBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.fragment_me_tab, null)).recyclerView);
        // A root holding only iv_splash: bind must fail on the missing tv_skip with a
        // NullPointerException whose message ends in that view's resource name.
        FrameLayout noSkip = new FrameLayout(context);
        noSkip.addView(new android.widget.ImageView(context));
        noSkip.getChildAt(0).setId(R.id.iv_splash);
        try {
            unnamed.SplashBinding.bind(noSkip);
            throw new AssertionError("bound without tv_skip");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/tv_skip"));
        }
    }

    /**
     * DataBindingUtil.inflate must reach the kit's mapper for a kit layout and the app's mapper
     * for an app layout. A view tagged with a layout no mapper binds must be refused. The kit
     * mapper must also refuse a view whose tag names a layout other than the id it was asked for,
     * and its message must name the expected layout.
     */
    @Test
    public void dataBindingUtilReachesTheImKitsMapper() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding list = DataBindingUtil.inflate(inflater,
                com.netease.nim.uikit.R.layout.dialog_chat_quick_reply_list, null, false);
        assertTrue(String.valueOf(list),
                list instanceof com.netease.nim.uikit.databinding.DialogChatQuickReplyListBinding);
        assertNotNull(((com.netease.nim.uikit.databinding.DialogChatQuickReplyListBinding) list).rvGreeting);
        // an app module layout (the login screen's): the app module's own mapper builds its binding
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_login_main, null, false)
                instanceof ActivityLoginMainBinding);
        View other = inflater.inflate(R.layout.activity_splash, null, false);
        other.setTag("layout/activity_splash_0");
        try {
            DataBindingUtil.bind(other); // no layout of a mapper carries this tag
            throw new AssertionError("bound a layout no mapper knows");
        } catch (IllegalArgumentException expected) {
        }
        other.setTag("layout/dialog_picture_preview_0");
        try {
            new com.netease.nim.uikit.DataBinderMapperImpl().getDataBinder(null, other,
                    com.netease.nim.uikit.R.layout.dialog_chat_quick_reply_list);
            throw new AssertionError("bound under another layout's tag");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("dialog_chat_quick_reply_list"));
        }
    }

    @Test
    public void roomScreenLayoutInflatesInAnActivityUnderTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // DataBindingUtil.inflate gives null when no mapper knows the layout; in that case the
        // fallback constructs the binding directly.
        ActivityRoomBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.activity_room, null, false);
        if (binding == null) {
            // the app module's mapper is not in the build yet: bind the way it would
            binding = new ActivityRoomBindingImpl(null, activity.getLayoutInflater().inflate(R.layout.activity_room, null));
        }
        // Setting the content view attaches the root to the window, which the placeHolderView
        // check needs.
        activity.setContentView(binding.getRoot());
        assertEquals(R.id.main_container, binding.mainContainer.getId());
        assertTrue(binding.placeHolderView.isAttachedToWindow());
    }
}
