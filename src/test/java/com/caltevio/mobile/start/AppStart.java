package com.caltevio.mobile.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

import com.bumptech.glide.request.target.ViewTarget;
import com.luck.picture.lib.utils.DoubleUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.caltevio.mobile.global.GlobalNotificationManager;
import com.caltevio.mobile.lucky.DaySign;
import com.caltevio.mobile.lucky.LuckyPrizeViewModel;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.netease.nimlib.sdk.standin.LocalImHub;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.ReUsedWebSocketManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.JobKt;

import stubs.backend.BackendServer;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DnsFallbackState;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.NetworkConfigManager;
import unnamed.SelectedGiftIndex;
import unnamed.ServiceLocator;
import unnamed.TaskExecutors;

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, then each activity it
 * starts in turn, letting the main looper run (splash countdown included). Each screen reached is
 * printed: its activity, then the id and text of every visible view that has an id or a text.
 * The start command (README) runs {@link #start()}: the backend stand-in answers on 127.0.0.1
 * (BackendServer.startForApp sets the app's server setting to it) and the IM stand-in of stubs/
 * takes the SDK's place. With -Dstart.phone=NUMBER the account of that number signs in first (by the
 * phone code the stand-in sends), so the start goes on to the main screen. The name keeps it out of
 * the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart extends BackendFirst {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.phone");
        NetClient previous = phone == null ? null : signIn(server, phone);
        try {
            List<Screen> screens = run(Integer.getInteger("start.screens", 3), Long.getLong("start.waitMs", 10_000L));
            print(screens);
            // no account is stored: the splash goes on to the login screen; with one, to the main screen
            String next = phone == null ? "com.caltevio.mobile.ui.login.activity.LoginActivity" : "com.caltevio.mobile.ui.MainActivity";
            assertTrue("the start reaches " + next, screens.stream().anyMatch(s -> s.activity.equals(next)));
        } finally {
            if (phone != null) signOut(previous);
        }
    }

    /**
     * Points the app's client and hosts at the backend stand-in and signs the account of the phone
     * number in through the auth core (phone code login, then its ticket), as the login screens do.
     * Returns the client it replaced, for {@link #signOut}.
     */
    public static NetClient signIn(BackendServer server, String phone) throws InterruptedException {
        NetClient previous = RxNet.init().getNetClient();
        Env.instance().init();
        RxNet.init().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.phoneLoginByNimAuth(phone, System.getProperty("backend.smsCode", "123456"));
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && (!auth.isLogin() || auth.getTicket().isEmpty()); i++) {
            Thread.sleep(10);
            looper.idle();
        }
        if (!auth.isLogin()) throw new IllegalStateException("the account " + phone + " did not sign in");
        return previous;
    }

    /**
     * The main screen as the start opens it for the signed-in account: the splash (its start-up requests, the client
     * configuration among them, its sign-in again and its countdown), then the main screen it starts, the splash
     * closed as a device closes it.
     */
    public static MainActivity mainScreen() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        SignedIn.waitFor(() -> Shadows.shadowOf(splash.get()).peekNextStartedActivity() != null && auth.isLogin()
                && users.getClientConfigure() != null);
        Intent main = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Signs the account out and puts the app's client and hosts back as they were, and empties the
     * app's activity stack.
     */
    public static void signOut(NetClient previous) throws ReflectiveOperationException {
        ServiceLocator.getCore(IAuthCore.class).logout();
        RxNet.init().setNetClient(previous);
        UriProvider.initWebReleaseUri();
        ActivityStack.getInstance().activities.clear(); // the screens this start opened stay in the app's stack
    }

    /**
     * Before each test's application is made (Robolectric's set-up of the application, ahead of its onCreate;
     * registered in META-INF/services): what an earlier app or screen of this sandbox left process-wide goes
     * back, so that CaltevioApplication starts again. Glide takes its view tag id (ImageViewTarget.setTagId)
     * only before its first view request of the process; the app's requests to its partner hosts, which don't
     * resolve here, turn the HTTP client's host fallback on. The screens an earlier test opened are never
     * destroyed here (on a device onDestroy takes them out of the cores' clients): a late answer of that test
     * (a sign-in's user info) would still reach their views, and Glide's first view request could come before
     * this app's setTagId. The app's shared background pool (TaskExecutors) is made anew, as a new process has it:
     * a view an earlier test never detached keeps a pool thread for good (ComboGiftView's expiry loop ends only on
     * detach; BindingLayoutsTest inflates four), and the pool's four core threads taken left the next tests' tasks
     * queued, never run. The gift core starts with no gift list and no package gifts, as in a new process: it kept
     * those of an earlier test's server and answered a later room's gift panel from them, fetching none. The room
     * socket closes: one an earlier test left open to its server, stopped since, made a later test's initIm keep it
     * (it was still open) until it closed, and nothing connected again. The in-app notifications' manager is made anew
     * by the next test that asks for it, the old one no longer listening: its floating window stayed on the app it was
     * built on. The user core forgets the users it fetched and the client configuration, and the start-up requests
     * go again (NetworkConfigManager), as a new process has none.
     */
    public static final class FreshStart implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            DnsFallbackState.active = false;
            DnsFallbackState.failureCount = 0;
            // The screens of earlier tests stop their coroutines, as their onDestroy does: collecting the process's
            // flows (the router events of FlowBus, GlobalDataManager's identity), each main screen an earlier test left
            // answered this test's sign-in with its own requests and its match link with a match of its own.
            for (Activity screen : com.caltevio.mobile.CaltevioApplication.activityStack) {
                if (screen instanceof FragmentActivity) stopCoroutines((FragmentActivity) screen, ((FragmentActivity) screen).getSupportFragmentManager());
                leaveWindow(screen, com.caltevio.mobile.R.id.room_min_view);
            }
            // nor the app's screens: a language change recreates each screen of the stack, an earlier test's too
            ActivityStack.getInstance().activities.clear();
            com.caltevio.mobile.CaltevioApplication.activityStack.clear();
            ServiceLocator.clients.removeIf(c -> c instanceof Activity || c instanceof Fragment || c instanceof View
                    || c instanceof Dialog);
            if (Looper.getMainLooper() != null) { // none before the sandbox's first app, nor any pool or socket
                TaskExecutors.executor = null;
                ReUsedSocketFactory.destroy();
                // a dialog of the queue an earlier test's screen showed and never closed would hold this test's back
                DialogQueueManager.getInstance().clear();
            }
            try {
                if (Looper.getMainLooper() != null) {
                    // The room socket reads its server from the setting once a process (initIm, when none is known);
                    // each test's backend is another server, so a sign-in's initIm opened it to an earlier test's.
                    Field imServer = ReUsedWebSocketManager.class.getDeclaredField("serverUri");
                    imServer.setAccessible(true);
                    imServer.set(null, null);
                }
                Field tagUsed = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
                tagUsed.setAccessible(true);
                tagUsed.setBoolean(null, false);
                Object gifts = ServiceLocator.instanceCache.get(IGiftCore.class);
                if (gifts instanceof GiftCoreImpl) {
                    for (String name : new String[]{"giftListInfo", "packageGiftInfo"}) {
                        Field field = GiftCoreImpl.class.getDeclaredField(name);
                        field.setAccessible(true);
                        field.set(gifts, null);
                    }
                }
                // The user core's fetched users are one map for the process, keyed by uid, and each test's server
                // starts its uids over: a new process has none. An earlier server's user of the same uid answered for
                // this one: a sign-in's account check opened an earlier new account's profile completion, and
                // DeepLinkTest's match found that user's coins enough and opened no recharge.
                Object users = ServiceLocator.instanceCache.get(IUserCore.class);
                if (users instanceof UserCoreImpl) {
                    Field infos = UserCoreImpl.class.getDeclaredField("mInfoCache");
                    infos.setAccessible(true);
                    ((Map<?, ?>) infos.get(users)).clear();
                    // nor a client configuration: a test gets one only where its start asks for it (the splash's
                    // start-up requests), as the features it switches on (the feed's pages, the rank icon) show by it
                    Field configure = UserCoreImpl.class.getDeclaredField("clientConfigure");
                    configure.setAccessible(true);
                    configure.set(users, null);
                    // nor a country picked for the home lists (an earlier main screen took its account's country)
                    Field country = UserCoreImpl.class.getDeclaredField("selectCountryInfo");
                    country.setAccessible(true);
                    country.set(users, null);
                }
                NetworkConfigManager.instance = null; // its start-up requests go once a process
                // The gift panel's choice outlives the panel, not the process: a count an earlier test picked was still
                // picked in a later test's panel.
                SelectedGiftIndex.selectedPosition = 0;
                SelectedGiftIndex.giftNum = 1;
                // The tap guards' last tap (the app's and PictureSelector's) is a static on the clock, which each test
                // starts over: an earlier test's late tap made this test's first taps look doubled (a new process's
                // first tap comes long after boot).
                for (Class<?> guard : new Class<?>[]{ClickUtils.class, DoubleUtils.class}) {
                    Field lastTap = guard.getDeclaredField("lastClickTime");
                    lastTap.setAccessible(true);
                    lastTap.setLong(null, -ClickUtils.MIN_CLICK_INTERVAL_MS);
                }
                // The IM stand-in keeps its accounts (with their tokens) for the whole run while each backend server
                // starts its uids over: each test begins with none (a class's signed-in account stays logged in).
                for (String name : new String[]{"tokens", "mailboxes"}) {
                    Field field = LocalImHub.class.getDeclaredField(name);
                    field.setAccessible(true);
                    ((Map<?, ?>) field.get(LocalImHub.get())).clear();
                }
                // The lucky wheel's check (DaySign) is one object for the process: a check an earlier test began (its
                // answer awaited, its wheel open) would keep this test's main screen from asking, its collector stays
                // on that test's screen and its view model's requests go to that test's server.
                Field lucky = DaySign.class.getDeclaredField("lazyInstance$delegate");
                lucky.setAccessible(true);
                if (((kotlin.Lazy<?>) lucky.get(null)).isInitialized()) {
                    Object daySign = ((kotlin.Lazy<?>) lucky.get(null)).getValue();
                    for (String name : new String[]{"checkJob", "isChecked", "isPopupShowing", "viewModel"}) {
                        Field field = DaySign.class.getDeclaredField(name);
                        field.setAccessible(true);
                        if (field.get(daySign) instanceof kotlinx.coroutines.Job) ((kotlinx.coroutines.Job) field.get(daySign)).cancel(null);
                        field.set(daySign, name.equals("checkJob") ? null : name.equals("viewModel") ? new LuckyPrizeViewModel() : false);
                    }
                }
                // The in-app notifications' manager is one object for the process too, made by the first main screen's
                // start: its floating window, built once on that test's app, showed there and not in a later test's
                // (FloatingNoticeTest after VideoCallTest). As in a new process, the old one stops listening (the room
                // events, the call handler, the cores' events) and the next getInstance makes a new one.
                Field notices = GlobalNotificationManager.class.getDeclaredField("instance");
                notices.setAccessible(true);
                kotlin.Lazy<?> manager = (kotlin.Lazy<?>) notices.get(null);
                if (manager.isInitialized()) {
                    Field events = GlobalNotificationManager.class.getDeclaredField("roomEventSubscription");
                    events.setAccessible(true);
                    ((Disposable) events.get(manager.getValue())).dispose();
                    ServiceLocator.removeClient(manager.getValue());
                    VideoCallBusinessHandler calls = VideoCallBusinessHandler.getInstance();
                    calls.onDestroy(calls); // the manager's call listener, registered with the handler as its owner
                    Constructor<GlobalNotificationManager> make = GlobalNotificationManager.class.getDeclaredConstructor();
                    make.setAccessible(true);
                    Field initializer = manager.getClass().getDeclaredField("initializer");
                    Field value = manager.getClass().getDeclaredField("_value");
                    initializer.setAccessible(true);
                    value.setAccessible(true);
                    initializer.set(manager, (Function0<GlobalNotificationManager>) () -> {
                        try {
                            return make.newInstance();
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    value.set(manager, value.get(kotlin.LazyKt.lazy(() -> null))); // not made yet
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Detaches the screen's view of that id from its window, as the screen's destruction does: an earlier main screen's
     * minimised room, still hearing the room's events, drew this test's minimised room too, its picture turning without
     * end, and Robolectric's frames for it never let the main looper idle.
     */
    private static void leaveWindow(Activity screen, int id) {
        View decor = screen.getWindow() == null ? null : screen.getWindow().peekDecorView();
        View view = decor == null ? null : decor.findViewById(id);
        if (view == null || !view.isAttachedToWindow()) return;
        try {
            java.lang.reflect.Method detach = View.class.getDeclaredMethod("dispatchDetachedFromWindow");
            detach.setAccessible(true);
            detach.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cancels the screen's lifecycleScope and those of its fragments and their views. */
    private static void stopCoroutines(LifecycleOwner screen, FragmentManager fragments) {
        JobKt.cancel(LifecycleOwnerKt.getLifecycleScope(screen).getCoroutineContext(), null);
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getView() != null) JobKt.cancel(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()).getCoroutineContext(), null);
            stopCoroutines(fragment, fragment.getChildFragmentManager());
        }
    }

    /** One screen reached: the activity's class name and the lines describing its views. */
    public static final class Screen {
        public final String activity;
        public final List<String> views;

        Screen(String activity, List<String> views) {
            this.activity = activity;
            this.views = views;
        }
    }

    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> found = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        ResolveInfo info = found.get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Creates the content providers the manifest declares, as the system does when the app's process
     * starts (Robolectric creates none by itself): androidx.startup's provider runs the initializers
     * named in its meta-data.
     */
    public static void installProviders() throws ReflectiveOperationException {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        android.content.pm.PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers == null) return;
        for (android.content.pm.ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                    .create(provider);
        }
    }

    /**
     * Follows the start for at most maxScreens screens, waiting up to waitMs on each; the looper's clock goes on as real
     * time does, as the screens' own work on other threads (the splash reads its picture on the IO dispatcher) takes it.
     */
    public static List<Screen> run(int maxScreens, long waitMs) throws ReflectiveOperationException, InterruptedException {
        installProviders();
        List<Screen> screens = new ArrayList<>();
        Intent intent = launcherIntent();
        for (int i = 0; i < maxScreens && intent != null; i++) {
            if (intent.getComponent() == null) break; // a system screen (the permission request)
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
            looper.idle();
            screens.add(describe(activity));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            for (long waited = 0; next == null && i + 1 < maxScreens && waited < waitMs; waited += 20) {
                Thread.sleep(20);
                looper.idleFor(Duration.ofMillis(20));
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            intent = next;
        }
        return screens;
    }

    static Screen describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        walk(root, activity.getResources(), lines);
        return new Screen(activity.getClass().getName(), lines);
    }

    private static void walk(View view, Resources res, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = null;
        if (view.getId() != View.NO_ID) {
            try {
                id = res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                id = null;
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        if (id != null || (text != null && !text.isEmpty())) {
            out.add(view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && !text.isEmpty() ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i), res, out);
        }
    }

    public static void print(List<Screen> screens) {
        for (Screen s : screens) {
            System.out.println("== " + s.activity);
            for (String line : s.views) System.out.println("   " + line);
        }
    }
}
