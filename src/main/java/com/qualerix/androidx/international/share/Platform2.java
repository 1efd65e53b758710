/*
 * Shares a quote and a link to the platform held in platformName, which starts as
 * PlatformName.Facebook. For Facebook, registerFacebookCallbacks builds a share dialog and a
 * callback manager and keeps both as weak references in ActivityCallbackHolders; the share methods
 * then show link content built from the quote and URL. For PlatformName.WhatsApp and
 * PlatformName.Line, an ACTION_SEND text intent is aimed at the app's package and the attempt is
 * wrapped in a Kotlin Result. The weakly held PlatformActionListener then hears completion or the
 * error. shareFromFragment and shareFromActivity follow the same steps and differ only in where
 * the activity comes from.
 */
package com.qualerix.androidx.international.share;

import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.Unit;

import unnamed.ActionCallback2Screens;
import unnamed.ActivityCallbackHolder;
import unnamed.ActivityResultListener;
import unnamed.ActivityResultRegistration;
import unnamed.BillingLogger;
import unnamed.DialogSupport;
import kotlin.Lazy;
import unnamed.LogFormatter;
import unnamed.PlatformActionListener;
import unnamed.FailureUtils;
import unnamed.QuoteParcelable;
import unnamed.ResultCompanion;
import unnamed.SdkHelper;
import unnamed.ShareCapability;
import unnamed.ShareDialogBase;
import unnamed.ShareDialogMode;
import unnamed.ShareLinkBuilder;
import unnamed.UtilKt;

public final class Platform2 {

    static  {
        // Names and getter signatures of the three delegated properties; nothing in this class
        // reads them.
        delegatedProperties = (new KProperty[]{
                UtilKt.createProperty(Platform2.class, "_delegate",
                        "get_delegate()Lcom/qualerix/androidx/international/share/PlatformActionDelegate;", 0),
                UtilKt.createProperty(Platform2.class, "_shareDialog", "get_shareDialog()Lcom/facebook/share/widget/ShareDialog;", 0),
                UtilKt.createProperty(Platform2.class, "_callBackManager", "get_callBackManager()Lcom/facebook/CallbackManager;", 0)
        });
        Companion = new BillingLogger(0);
        // Built on first access; SYNCHRONIZED makes threads racing that access share one instance.
        holder = kotlin.a.a(LazyThreadSafetyMode.SYNCHRONIZED, Platform$Companion$holder$2.INSTANCE);
    }

    public Platform2() {
        setPlatformName(PlatformName.Facebook);
        // All three holders start empty; setDelegate and registerFacebookCallbacks fill them.
        this.delegateHolder = new ActivityCallbackHolder();
        this.shareDialogHolder = new ActivityCallbackHolder();
        this.callbackManagerHolder = new ActivityCallbackHolder();
    }


    /**
     * Chooses the branch in both share methods. Any value other than the three handled constants,
     * including null, makes them do nothing.
     */
    public PlatformName platformName;

    static public final BillingLogger Companion;

    static public final Lazy holder;

    public final ActivityCallbackHolder delegateHolder;

    public final ActivityCallbackHolder shareDialogHolder;

    public final ActivityCallbackHolder callbackManagerHolder;

    static public final KProperty[] delegatedProperties;


    public final void setDelegate(PlatformActionListener delegate) {
        // Held weakly, so once the listener is collected getDelegate returns null and share
        // results go unreported.
        WeakReference reference = new WeakReference<>(delegate);
        this.delegateHolder.ref = reference;
    }

    public final PlatformName getPlatformName() {
        return this.platformName;
    }

    public final void setPlatformName(PlatformName platformName) {
        this.platformName = platformName;
    }

    public final int getPlatformCode() {
        switch (this.platformName) {
            case Facebook:
                return 1;
            case Line:
                return 4;
            case WhatsApp:
                return 3;
        }

        FailureUtils.throwNoWhenBranchMatched();
        return 0;
    }

    public final PlatformActionListener getDelegate() {
        // Null when no delegate was set or when it has been collected.
        Reference reference = (WeakReference) this.delegateHolder.ref;
        return (PlatformActionListener) (reference != null ? reference.get() : null);
    }

    public final void registerFacebookCallbacks(FragmentActivity activity) {
        // A null activity leaves every holder as it was.
        if (activity == null) {
            return;
        }
        // Each call makes a new dialog and callback manager, replacing the ones the holders
        // pointed to.
        ShareDialogMode shareDialog = new ShareDialogBase(activity);
        ActivityResultListener callbackManager = new ActivityResultListener();
        WeakReference reference = new WeakReference<>(callbackManager);
        this.callbackManagerHolder.ref = reference;
        ActionCallback2Screens callback = new ActionCallback2Screens(this, 23);
        ActivityResultListener registered = shareDialog.callbackManager;
        // When the dialog has no callback manager, the new one is attached. If it already holds a
        // different one, that one stays and only a warning is logged, yet the new manager still
        // gets the registration below.
        if (registered == null) {
            shareDialog.callbackManager = callbackManager;
        } else if (registered != callbackManager) {
            Log.w("FacebookDialog",
                    "You're registering a callback on a Facebook dialog with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
        }
        int requestCode = shareDialog.requestCode;
        ActivityResultRegistration registration = new ActivityResultRegistration(requestCode, callback);
        // Keyed by the dialog's request code, so an activity result with that code reaches
        // callback.
        callbackManager.callbacks.put(Integer.valueOf(requestCode), registration);
        WeakReference dialogReference = new WeakReference<>(shareDialog);
        // Stored last, so shareDialogHolder points at a dialog whose callback is already wired.
        this.shareDialogHolder.ref = dialogReference;
    }

    public final void shareFromFragment(Fragment fragment, String quote, String url) {
        PlatformName platformName = this.platformName;
        if (PlatformName.Facebook == platformName) {
            int defaultRequestCode = ShareDialogBase.defaultRequestCode;
            // Gives up when the dialog cannot show link content
            check: {
                if (!QuoteParcelable.class.isAssignableFrom(QuoteParcelable.class)) {
                    if (ShareCapability.class.isAssignableFrom(QuoteParcelable.class)) {
                        if (SdkHelper.isActive()) {
                            break check;
                        }
                    }
                    if (!DialogSupport.canShow(QuoteParcelable.class)) {
                        return;
                    }
                }
            }
            // A null fragment ends the share with no callback to the delegate.
            if (fragment != null) {
                // requireActivity throws IllegalStateException for a fragment not attached to an
                // activity, and on this Facebook path nothing catches it.
                FragmentActivity activity = fragment.requireActivity();


                if (activity != null) {
                    registerFacebookCallbacks(activity);
                    Reference reference = (WeakReference) this.shareDialogHolder.ref;
                    ShareDialogMode shareDialog = (ShareDialogBase) (reference != null ? reference.get() : null);
                    // If the dialog has already been collected, nothing is shown and the method
                    // ends quietly.
                    if (shareDialog != null) {
                        ShareLinkBuilder linkBuilder = new ShareLinkBuilder();
                        linkBuilder.quote = quote;
                        // Uri.parse does not validate, so a malformed url still reaches the
                        // dialog.
                        linkBuilder.contentUrl = Uri.parse(url);
                        shareDialog.show(new QuoteParcelable(linkBuilder, null));
                        return;
                    }
                }
            }
        } else {
            Object result;
            if (PlatformName.WhatsApp == platformName) {
                try {
                    ResultCompanion resultCompanion = Result.Companion;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setPackage("com.whatsapp");
                    intent.setType("text/plain");
                    // The text is the quote, a newline, then the url: quote Join and url u give
                    // Join, a line break, then u.
                    intent.putExtra("android.intent.extra.TEXT", quote + "\n" + url);
                    // Returns from inside the try, so a null fragment reports neither success nor
                    // error.
                    if (fragment == null) {
                        return;
                    }
                    // Here requireActivity runs inside the try, so a detached fragment is reported
                    // to the delegate as an error.
                    Context context = fragment.requireActivity();
                    if (context == null) {
                        return;
                    }
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent for that package; the catch turns it into a failed Result.
                    context.startActivity(intent);
                    result = Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable error) {
                    ResultCompanion resultCompanion = Result.Companion;
                    result = LogFormatter.createFailure(error);
                }
                // Success means startActivity returned; whether the user finished sharing is not
                // known here.
                if (Result.isSuccess_impl(result)) {
                    PlatformActionListener listener = getDelegate();
                    if (listener != null) {
                        PlatformActionListener delegate = listener;
                        // Sets platformName to the value it already holds before the listener is
                        // told.
                        setPlatformName(PlatformName.WhatsApp);
                        delegate.platformActionDelegateOnComplete(this);
                    }
                } else {
                    PlatformActionListener listener = getDelegate();
                    if (listener != null) {
                        // exceptionOrNull returns the throwable caught above.
                        Throwable error = Result.exceptionOrNull_impl(result);
                        PlatformActionListener delegate = listener;
                        delegate.platformActionDelegateOnError(error);
                    }
                }
            } else {
                // Same steps as the WhatsApp branch, with the Line package. If platformName
                // matches none of the three constants, nothing happens.
                if (PlatformName.Line == platformName) {
                    try {
                        ResultCompanion resultCompanion = Result.Companion;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.setPackage("jp.naver.line.android");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", quote + "\n" + url);
                        if (fragment == null) {
                            return;
                        }
                        Context context = fragment.requireActivity();
                        if (context == null) {
                            return;
                        }
                        context.startActivity(intent);
                        result = Result.constructor_impl(Unit.INSTANCE);
                    } catch (Throwable error) {
                        ResultCompanion resultCompanion = Result.Companion;
                        result = LogFormatter.createFailure(error);
                    }

                    // Line results go to the same two delegate methods as WhatsApp results.
                    if (Result.isSuccess_impl(result)) {
                        PlatformActionListener listener = getDelegate();
                        if (listener != null) {
                            PlatformActionListener delegate = listener;
                            setPlatformName(PlatformName.Line);
                            delegate.platformActionDelegateOnComplete(this);
                        }
                    } else {
                        PlatformActionListener listener = getDelegate();
                        if (listener != null) {
                            Throwable error = Result.exceptionOrNull_impl(result);
                            PlatformActionListener delegate = listener;
                            delegate.platformActionDelegateOnError(error);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as shareFromFragment, with the activity passed in directly.
     */
    public final void shareFromActivity(FragmentActivity activity, String quote, String url) {
        PlatformName platformName = this.platformName;
        if (PlatformName.Facebook == platformName) {
            int defaultRequestCode = ShareDialogBase.defaultRequestCode;
            // Gives up when the dialog cannot show link content
            check: {
                if (!QuoteParcelable.class.isAssignableFrom(QuoteParcelable.class)) {
                    if (ShareCapability.class.isAssignableFrom(QuoteParcelable.class)) {
                        if (SdkHelper.isActive()) {
                            break check;
                        }
                    }
                    if (!DialogSupport.canShow(QuoteParcelable.class)) {
                        return;
                    }
                }
            }
            // A null activity shows nothing, not a dialog kept from an earlier share.
            if (activity == null) {
                return;
            }
            // Rebuilds the dialog on every share, as shareFromFragment does.
            registerFacebookCallbacks(activity);
            Reference reference = (WeakReference) this.shareDialogHolder.ref;
            ShareDialogBase dialog = (ShareDialogBase) (reference != null ? reference.get() : null);
            // A collected dialog means nothing is shown and no callback is made.
            if (dialog != null) {
                ShareDialogMode shareDialog1 = dialog;
                ShareLinkBuilder builder = new ShareLinkBuilder();
                builder.quote = quote;
                builder.contentUrl = Uri.parse(url);
                QuoteParcelable content = new QuoteParcelable(builder, null);
                shareDialog1.show(content);
                return;
            }
        } else {
            Object result;
            if (PlatformName.WhatsApp == platformName) {
                try {
                    ResultCompanion resultCompanion = Result.Companion;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setPackage("com.whatsapp");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", quote + "\n" + url);
                    // A null activity returns inside the try before startActivity, so the delegate
                    // hears nothing.
                    if (activity == null) {
                        return;
                    }
                    // Any throw here, such as ActivityNotFoundException, becomes a failed Result
                    // that is reported to the delegate.
                    activity.startActivity(intent);
                    result = Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable error) {
                    ResultCompanion resultCompanion = Result.Companion;
                    result = LogFormatter.createFailure(error);
                }

                // The delegate is told only if one is still held.
                if (Result.isSuccess_impl(result)) {
                    PlatformActionListener listener = getDelegate();
                    if (listener != null) {
                        PlatformActionListener delegate = listener;
                        setPlatformName(PlatformName.WhatsApp);
                        delegate.platformActionDelegateOnComplete(this);
                    }
                } else {
                    PlatformActionListener listener = getDelegate();
                    if (listener != null) {
                        Throwable error = Result.exceptionOrNull_impl(result);
                        PlatformActionListener delegate = listener;
                        delegate.platformActionDelegateOnError(error);
                    }
                }
            } else {
                if (PlatformName.Line == platformName) {
                    try {
                        ResultCompanion resultCompanion = Result.Companion;
                        Intent line = new Intent();
                        line.setAction("android.intent.action.SEND");
                        line.setPackage("jp.naver.line.android");
                        line.setType("text/plain");
                        line.putExtra("android.intent.extra.TEXT", quote + "\n" + url);
                        // As in the WhatsApp branch, a null activity ends the share silently.
                        if (activity == null) {
                            return;
                        }
                        activity.startActivity(line);
                        result = Result.constructor_impl(Unit.INSTANCE);
                    } catch (Throwable error) {
                        ResultCompanion resultCompanion = Result.Companion;
                        result = LogFormatter.createFailure(error);
                    }
                    if (Result.isSuccess_impl(result)) {
                        PlatformActionListener listener = getDelegate();
                        if (listener != null) {
                            PlatformActionListener delegate = listener;
                            setPlatformName(PlatformName.Line);
                            delegate.platformActionDelegateOnComplete(this);
                        }
                    } else {
                        PlatformActionListener listener = getDelegate();
                        if (listener != null) {
                            Throwable error = Result.exceptionOrNull_impl(result);
                            PlatformActionListener delegate = listener;
                            delegate.platformActionDelegateOnError(error);
                        }
                    }
                }
            }
        }
    }


}
