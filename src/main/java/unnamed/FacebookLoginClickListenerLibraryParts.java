/*
 * Handles a tap on a login button of LoginActivity. The login video is stopped first; then a tap
 * on the Google button hands off to GoogleLoginHelper, and any other tap starts a Facebook
 * read-permission login. The Facebook path builds a random nonce and a PKCE code verifier and
 * turns the verifier into a challenge. It packs these with LoginManager's settings into a
 * LoginClient.Request, logs a login-start event, registers the result callback and starts
 * FacebookActivity for that request code. Failures along the way end in an exception rather than a
 * return value.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FacebookLoginClickListener's Facebook branch as the compiler inlined it: the SDK's own
 * LoginManager.logInWithReadPermissions (PKCE verifier, login request, logging, FacebookActivity).
 * Moved here unchanged; this file stays out of the build. FacebookLoginClickListener calls the
 * SDK's method.
 */
public final class FacebookLoginClickListenerLibraryParts implements View.OnClickListener {
    /**
     * The login screen whose video is stopped, whose state gates the tap, and which starts Google
     * sign-in or FacebookActivity.
     */
    public final LoginActivity activity;

    public FacebookLoginClickListenerLibraryParts(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        activity.stopVideo();
        // Finishing activities and repeated taps are ignored, though stopVideo has already run.
        if (!activity.isFinishing() && !LoginActivity.isRepeatClick()) {
            // Only the view with ID ll_google takes the Google path; every other view this
            // listener is set on starts the Facebook login.
            if (view.getId() == R.id.ll_google) {
                GoogleLoginHelper.getInstance().login(activity);
                return;
            }
            FacebookLoginHelper.getInstance();
            // The manager's loginBehavior, defaultAudience, authType and loginTargetApp are read
            // below when the request is built, so its current settings decide the login.
            LoginManager loginManager = LoginManager.Companion.getInstance();
            // Only public_profile is asked for, so the publish check below never fails here.
            Collection<String> permissions = Collections.singletonList("public_profile");
            // A read-only login must not ask for publish or manage permissions
            if (permissions != null) {
                for (String permission : permissions) {
                    if (!LoginManager.Companion.isPublishPermission(permission)) {
                        continue;
                    }
                    // On a publish or manage permission the login stops here with an error, and no
                    // request is built.
                    ErrorHelper.fail(StringHelper.concat("Cannot pass a publish or manage permission (", permission,
                            ") to a request for read authorization"));
                    return;
                }
            }
            // UUID.toString gives 36 characters of hex digits and hyphens, never empty and never
            // containing a space, so the nonce passes the check before the request.
            String nonce = UUID.randomUUID().toString();
            // Random PKCE code verifier of 43 to 128 characters
            int verifierLength = RangeRandom.random(new IntRange(43, 128), Random.Default);
            CharacterRange lowerCase = new CharacterRange('a', 'z');
            CharacterRange upperCase = new CharacterRange('A', 'Z');
            List letters;
            // Either branch puts the lowercase range before the uppercase one in letters.
            if ((Object) lowerCase instanceof Collection) {
                letters = CollectionsKt.plus((Collection) (Object) lowerCase, upperCase);
            } else {
                letters = new ArrayList<>();
                IterableHelper.toCollection(lowerCase, letters);
                IterableHelper.toCollection(upperCase, letters);
            }
            // Letters, digits and the four marks - . _ ~ make 66 allowed characters.
            List allowedChars = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(letters, new CharacterRange('0', '9')), '-'), '.'), '_'), '~');
            // Sized to the chosen length up front, since exactly verifierLength characters are
            // added.
            ArrayList verifierChars = new ArrayList<>(verifierLength);
            for (int i = 0; i < verifierLength; i++) {
                Random.Default random = Random.Default;
                // Guards elementAt against an empty list; with the allowed characters built above,
                // the list is never empty.
                if (allowedChars.isEmpty()) {
                    SdkToggleTask.throwNoSuchElement("Collection is empty.");
                    return;
                }
                // nextInt(size) picks an index from 0 to size - 1, so every allowed character can
                // be drawn and characters may repeat.
                Character character = (Character) CollectionsKt.elementAt(allowedChars, random.nextInt(allowedChars.size()));
                verifierChars.add(character);
            }
            // Joins with no separator, prefix or postfix, and limit -1 means no truncation; for
            // drawn characters a, Z and 7 the result would begin aZ7.
            String codeVerifier = CollectionsKt.joinToString(verifierChars, "", "", "", -1, "...", null);
            // The nonce must be non-empty and free of spaces and the verifier valid; otherwise
            // "Failed requirement." is thrown.
            if (nonce.length() != 0 && StringsKt.indexOf(nonce, ' ', 0, false) < 0
                    && PkceHelper.isValidCodeVerifier(codeVerifier)) {
                // A mutable copy of the requested permissions; a null collection gives an empty
                // set before openid is added.
                HashSet<String> permissionSet = permissions != null ? new HashSet<>(permissions) : new HashSet<>();
                // openid is always added, so the request asks for an ID token as well.
                permissionSet.add("openid");
                Set<String> loginPermissions = Collections.unmodifiableSet(permissionSet);
                // This warning is logged on every Facebook login attempt that reaches this point.
                Log.w(LoginManager.TAG,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
                CodeChallengeMethod method = CodeChallengeMethod.S256;
                String codeChallenge;
                try {
                    // S256 is tried first; if the hash fails the verifier itself is sent with
                    // method PLAIN.
                    codeChallenge = PkceHelper.generateCodeChallenge(codeVerifier, method);
                } catch (FacebookException e) {
                    method = CodeChallengeMethod.PLAIN;
                    codeChallenge = codeVerifier;
                }
                // The second random UUID becomes the request's auth ID, distinct from the nonce;
                // it also keys the logging bundle below.
                LoginClient.Request request = new LoginClient.Request(loginManager.loginBehavior,
                        CollectionsKt.toSet(loginPermissions), loginManager.defaultAudience, loginManager.authType,
                        FacebookSdk.getApplicationId(), UUID.randomUUID().toString(), loginManager.loginTargetApp,
                        nonce, codeVerifier, codeChallenge, method);
                // Marks the request as a re-request when an access token is already current.
                request.setRerequest(AccessTokenCompanion.isCurrentAccessTokenActive());
                request.setMessengerPageId(null);
                request.setResetMessengerState(false);
                // Family login is set false here, so the event name below is always
                // fb_mobile_login_start.
                request.setFamilyLogin(false);
                request.setShouldSkipAccountDeduplication(false);
                // With no logger there is no start event, but the login still goes ahead.
                LoginLogger loginLogger = LoginLoggerProvider.INSTANCE.getLogger(activity);
                if (loginLogger != null) {
                    String eventName = request.isFamilyLogin() ? "foa_mobile_login_start" : "fb_mobile_login_start";
                    // A logger that has crashed before is skipped; its new errors go back to
                    // CrashGuard.
                    if (!CrashGuard.crashingObjects.contains(loginLogger)) {
                        try {
                            Bundle bundle = LoginLoggingBundles.newAuthorizationLoggingBundle(request.getAuthId());
                            try {
                                // If any put fails with JSONException the extras string is not
                                // stored, but the event is still logged with the rest of the
                                // bundle.
                                JSONObject extras = new JSONObject();
                                extras.put("login_behavior", request.getLoginBehavior().toString());
                                extras.put("request_code",
                                        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
                                extras.put("permissions", TextUtils.join(",", request.getPermissions()));
                                extras.put("default_audience", request.getDefaultAudience().toString());
                                extras.put("isReauthorize", request.isRerequest());
                                String facebookVersion = loginLogger.facebookVersion;
                                // facebookVersion is optional and is added only when the logger
                                // has one.
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion);
                                }
                                if (request.getLoginTargetApp() != null) {
                                    extras.put("target_app", request.getLoginTargetApp().toString());
                                }
                                bundle.putString("6_extras", extras.toString());
                            } catch (JSONException ignored) {
                            }
                            // The event goes out through the logger's inner logger with the bundle
                            // built from the auth ID.
                            loginLogger.logger.logEvent(bundle, eventName);
                        } catch (Throwable e) {
                            // Any throwable from building or logging the event is handed to
                            // CrashGuard instead of aborting the login.
                            CrashGuard.handleThrowable(loginLogger, e);
                        }
                    }
                }
                StaticCallbackRegistry registry = CallbackManagers.registry;
                CallbackManagerImpl.RequestCodeOffset offset = CallbackManagerImpl.RequestCodeOffset.Login;
                // The callback must be registered before the activity starts so the result for
                // this request code is received.
                registry.registerStaticCallback(offset.toRequestCode(), new LoginResultCallback(loginManager));
                Intent intent = new Intent();
                // An explicit intent to FacebookActivity; its action carries the login behavior's
                // name.
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity.class);
                intent.setAction(request.getLoginBehavior().toString());
                Bundle requestBundle = new Bundle();
                requestBundle.putParcelable("request", request);
                // The request travels as a Parcelable inside a nested bundle, not as a direct
                // extra.
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                // When no activity matches or starting it fails, the failure is logged and a
                // FacebookException is thrown.
                if (FacebookSdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        // The result comes back under the Login request code, which matches the
                        // callback registered above.
                        activity.startActivityForResult(intent, offset.toRequestCode());
                        return;
                    } catch (ActivityNotFoundException e) {
                    }
                }
                // Reached when no activity resolves or the start throws ActivityNotFoundException;
                // both cases end in the same logged error and exception.
                FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                // The failure is recorded with result code ERROR against this request before the
                // exception leaves onClick.
                LoginManager.logCompleteLogin(activity, LoginClient.Result.Code.ERROR, null, exception, false, request);
                throw exception;
            }
            // Only a failed nonce or verifier check leads here; the return after it keeps the
            // method from going on.
            SdkToggleTask.throwIllegalArgument("Failed requirement.");
            return;
        }
    }
}
