/*
 * Drives a phone-number update flow by turning update broadcasts into screen states and fragment
 * swaps on an AccountKitUpdateActivity. onReceive maps each event to a state, and for the start
 * and confirmation events it also starts or submits a request through the update manager.
 * showState swaps header, body and footer fragments for the state's step and pushes the
 * transaction onto the back stack. goBack pops that transaction when it moves to the back state.
 * Steps are built lazily and cached per state, and the activity is held weakly, so goBack and
 * showState do nothing once it is gone.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.accountkit.AccountKitException;
import com.facebook.accountkit.UpdateFlowBroadcastReceiver;
import com.facebook.accountkit.ui.AccountKitUpdateActivity;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.accountkit.ui.UpdateFlowState;
import com.caltevio.mobile.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class UpdateFlowReceiver extends UpdateFlowBroadcastReceiver {
    /**
     * The step on screen, compared by identity in showState to skip re-showing it.
     */
    public UpdateStep currentStep;
    /**
     * The last state requested; it is set even when that state has no step.
     */
    public UpdateFlowState flowState;
    /**
     * One step per state, built on first use and then reused, so revisiting a state gets the same
     * step object.
     */
    public final HashMap stepCache;
    /**
     * Weak so the receiver does not keep a finished activity alive; goBack and showState return
     * early once it is cleared.
     */
    public final WeakReference activityRef;
    public final com.facebook.accountkit.ui.b host;

    public UpdateFlowReceiver(AccountKitUpdateActivity activity, com.facebook.accountkit.ui.b accountKitController) {
        super();
        this.stepCache = new HashMap();
        this.activityRef = new WeakReference(activity);
        this.host = accountKitController;
        // Shows the first screen at once; with a live activity this sets flowState and
        // currentStep.
        this.showState(UpdateFlowState.PHONE_NUMBER_INPUT, ((String) null));
    }

    /**
     * Returns the cached step or builds one from the state's ordinal. Ordinals 1 to 8 map to
     * steps, and any other ordinal returns null without caching, which leaves showState nothing to
     * show. Ordinals 7 and 8 each get their own ErrorInputStep.
     */
    public final UpdateStep getStep(UpdateFlowState state) {
        UpdateStep step;
        HashMap stepCache = this.stepCache;
        UpdateStep cached = (UpdateStep) stepCache.get(state);
        if (cached != null) {
            return cached;
        }
        switch (state.ordinal()) {
            case 1: {
                step = new PhoneInputStep(this.host);
                break;
            }
            case 2: {
                step = new CodeInputStep(this.host);
                break;
            }
            case 3: {
                step = new ErrorStep(this.host, 2);
                break;
            }
            case 4: {
                step = new RetryStep(this.host);
                break;
            }
            case 5: {
                step = new VerifiedStep(this.host);
                break;
            }
            case 6: {
                step = new VerifyingStep(this.host);
                break;
            }
            case 7: {
                step = new ErrorInputStep(this.host);
                break;
            }
            case 8: {
                step = new ErrorInputStep(this.host);
                break;
            }
            default: {
                return null;
            }
        }
        stepCache.put(state, step);
        return step;
    }

    public final void goBack() {
        UpdateFlowState backState;
        UpdateFlowState currentState;
        AccountKitUpdateActivity activity = (AccountKitUpdateActivity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        currentState = this.flowState;
        // flowState and currentStep change before the switch, so the step passed to I3 matches the
        // state left after the pop.
        backState = UpdateFlowState.getBackState(currentState);
        this.flowState = backState;
        this.currentStep = this.getStep(backState);
        switch (backState) {
            case NONE: {
                if (currentState == UpdateFlowState.VERIFIED) {
                    // Coming back from VERIFIED hands off to the activity's U3 instead of
                    // returning a cancel result.
                    activity.U3();
                    break;
                }
                // Leaving the flow before verification reports a cancelled update
                UpdateResult updateResult = new UpdateResult(null, null, true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("account_kit_update_result", updateResult);
                // Result code 0 equals Activity.RESULT_CANCELED; the update result travels under
                // account_kit_update_result.
                activity.setResult(0, resultIntent);
                activity.finish();
                break;
            }
            case PHONE_NUMBER_INPUT: {
                UpdateManager updateManager = com.facebook.accountkit.internal.a.a.d();
                // Calls c() on any active update flow, the same call onReceive makes before
                // starting a new one.
                if (updateManager.activeFlow != null) {
                    updateManager.activeFlow.c();
                }
                break;
            }
            default:
                break;
        }
        // Pops the transaction showState pushed, even after finish in the NONE case, then hands
        // the new step to the activity.
        activity.getFragmentManager().popBackStack();
        activity.I3(this.currentStep);
    }

    /**
     * Switches the screen to the step for state; errorMessage is used only for the two input error
     * states.
     */
    public final void showState(UpdateFlowState state, String errorMessage) {
        FragmentManager fragmentManager;
        UpdateStep previousStep;
        StepFragment contentBottomText;
        StepFragment contentBottom;
        int defaultDimension;
        Fragment headerFragment;
        AccountKitUpdateActivity activity = (AccountKitUpdateActivity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        // flowState changes before the lookup, so a state with no step still updates it while the
        // screen stays as it was.
        this.flowState = state;
        previousStep = this.currentStep;
        this.currentStep = this.getStep(state);
        if (this.currentStep == null) {
            return;
        }
        // Re-showing the current step does nothing, so repeated broadcasts for one state do not
        // stack duplicate transactions.
        if (previousStep == this.currentStep) {
            return;
        }
        fragmentManager = activity.getFragmentManager();
        // The outgoing step is told it is leaving, and a transient step's transaction is popped so
        // back navigation skips over it.
        if (previousStep != null) {
            previousStep.onLeave(activity);
            if (previousStep.isTransient()) {
                fragmentManager.popBackStack();
            }
        }
        UpdateFlowState currentState = this.flowState;
        UpdateStep step = this.currentStep;
        // Both input error states take their header from the step; every other state uses the
        // default header chosen for that state.
        if (currentState == UpdateFlowState.CODE_INPUT_ERROR || currentState == UpdateFlowState.PHONE_NUMBER_INPUT_ERROR) {
            headerFragment = step.getHeaderFragment();
        } else {
            headerFragment = com.facebook.accountkit.ui.j.getDefaultHeaderFragment(activity.e, currentState);
        }
        Fragment defaultBodyFragment = com.facebook.accountkit.ui.j.getDefaultBodyFragment(activity.e, currentState);
        Fragment defaultFooterFragment = com.facebook.accountkit.ui.j.getDefaultFooterFragment(activity.e);
        StepFragment contentTop = step.getTopFragment();
        contentBottomText = step.getTextFragment();
        contentBottom = step.getBottomFragment();
        if (contentBottomText != null) {
            defaultDimension = activity.getResources().getDimensionPixelSize(R.dimen.com_accountkit_vertical_spacer_small_height);
            // Only a SpannedTextFragment gets padding: the top is the small vertical spacer height
            // and the bottom is 0, each applied right after being put into its arguments.
            if (contentBottomText instanceof SpannedTextFragment) {
                SpannedTextFragment textFragment = (SpannedTextFragment) contentBottomText;
                BaseBundle arguments = textFragment.arguments;
                arguments.putInt("contentPaddingTop", defaultDimension);
                textFragment.applyContentPadding();
                arguments.putInt("contentPaddingBottom", 0);
                textFragment.applyContentPadding();
            }
        }
        activity.I3(step);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        activity.O3(transaction, R.id.com_accountkit_header_fragment, headerFragment);
        activity.O3(transaction, R.id.com_accountkit_content_top_fragment, contentTop);
        // The top-text slot is given null for every step.
        activity.O3(transaction, R.id.com_accountkit_content_top_text_fragment, null);
        activity.O3(transaction, R.id.com_accountkit_content_center_fragment, defaultBodyFragment);
        activity.O3(transaction, R.id.com_accountkit_content_bottom_text_fragment, contentBottomText);
        // With the CONTEMPORARY skin the bottom and footer slots are not filled.
        if (!com.facebook.accountkit.ui.b0.h(activity.e, SkinManager.Skin.CONTEMPORARY)) {
            activity.O3(transaction, R.id.com_accountkit_content_bottom_fragment, contentBottom);
            activity.O3(transaction, R.id.com_accountkit_footer_fragment, defaultFooterFragment);
        }
        // Goes on the back stack so goBack's popBackStack brings back the previous screen.
        transaction.addToBackStack(null);
        com.facebook.accountkit.ui.b0.g(activity);
        transaction.commit();
        // onEnter runs once the commit is queued, and the error title is applied after it.
        step.onEnter(activity);
        // The cast needs both error states' steps to be ErrorInputStep instances; a null message
        // leaves the title untouched.
        if ((state == UpdateFlowState.PHONE_NUMBER_INPUT_ERROR || state == UpdateFlowState.CODE_INPUT_ERROR) && errorMessage != null) {
            TitleFragment titleFragment = ((ErrorInputStep) this.currentStep).titleFragment;
            if (titleFragment != null) {
                titleFragment.arguments.putString("title", errorMessage);
                titleFragment.applyTitle();
            }
        }
    }

    /**
     * Ignores every action but the update flow action; the event extra then picks the state, and
     * errorMessage comes from a separate extra.
     */
    @Override // com.facebook.accountkit.UpdateFlowBroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (UpdateFlowBroadcastReceiver.a_3.contentEquals(action)) {
            UpdateFlowBroadcastReceiver.Event event = (UpdateFlowBroadcastReceiver.Event) intent.getSerializableExtra(UpdateFlowBroadcastReceiver.b);
            String errorMessage = intent.getStringExtra(UpdateFlowBroadcastReceiver.d);
            UpdateRequest pendingRequest = null;
            switch (event) {
                case UPDATE_START: {
                    ParcelablePhoneNumber phoneNumber = (ParcelablePhoneNumber) intent.getParcelableExtra(UpdateFlowBroadcastReceiver.c_3);
                    // The sending screen shows first; if a.e() returns null the switch breaks, no
                    // request is sent and that screen stays up.
                    this.showState(UpdateFlowState.SENDING_CODE, ((String) null));
                    String initialAuthState = this.host.getInitialAuthState();
                    UpdateManager updateManager = com.facebook.accountkit.internal.a.a.d();
                    AccountKitUtils.assertUiThread();
                    Executor executor = AccountKitExecutors.executor;
                    if (com.facebook.accountkit.internal.a.e() == null) {
                        break;
                    }
                    // Any earlier flow gets c() before the new one replaces it.
                    if (updateManager.activeFlow != null) {
                        updateManager.activeFlow.c();
                    }
                    UpdateRequest updateRequest = new UpdateRequest(phoneNumber);
                    com.facebook.accountkit.internal.i updateFlow = new com.facebook.accountkit.internal.i(updateManager, updateRequest);
                    StartUpdateCallback callback = new StartUpdateCallback(updateFlow);
                    String phone = updateFlow.b.getPhoneNumber().toString();
                    Bundle bundle = new Bundle();
                    AccountKitUtils.putNonNull(bundle, "phone_number", phone);
                    AccountKitUtils.putNonNull(bundle, "state", initialAuthState);
                    // phone_number and state go in through putNonNull, followed by a fixed extras
                    // list.
                    bundle.putString("extras", "terms_of_service,privacy_policy");
                    updateFlow.b.setInitialUpdateState(initialAuthState);
                    com.facebook.accountkit.internal.c request = updateFlow.a(bundle, "start_update");
                    // Only one update request runs at a time
                    GraphRequestTask.cancelCurrent();
                    GraphRequestTask.current = com.facebook.accountkit.internal.c.b(request, callback);
                    // The new flow is recorded so the confirmation event and goBack reach it.
                    updateManager.activeFlow = updateFlow;
                    return;
                }
                case SENT_CODE:
                    this.showState(UpdateFlowState.SENT_CODE, ((String) null));
                    return;
                case SENT_CODE_COMPLETE:
                    this.showState(UpdateFlowState.CODE_INPUT, ((String) null));
                    return;
                case CONFIRMATION_CODE_COMPLETE: {
                    // The verifying screen shows before submission; a null a.e() or no active flow
                    // breaks out with that screen still up.
                    this.showState(UpdateFlowState.VERIFYING_CODE, ((String) null));
                    String confirm = intent.getStringExtra(UpdateFlowBroadcastReceiver.e);
                    UpdateManager updateManager = com.facebook.accountkit.internal.a.a.d();
                    AccountKitUtils.assertUiThread();
                    Executor executor = AccountKitExecutors.executor;
                    if (com.facebook.accountkit.internal.a.e() == null) {
                        break;
                    }
                    if (updateManager.activeFlow != null) {
                        pendingRequest = updateManager.activeFlow.b;
                    }
                    if (pendingRequest == null) {
                        break;
                    }
                    try {
                        // The code is set on the active flow's pending request and submitted, and
                        // an AccountKitException is handled below.
                        pendingRequest.setConfirmationCode(confirm);
                        updateManager.submitConfirmationCode(pendingRequest);
                        return;
                    } catch (AccountKitException exception) {
                        // Debug builds rethrow so the failure is seen; release builds show the
                        // code input error screen so the user can try again.
                        if (AccountKitUtils.isDebugBuild(com.facebook.accountkit.internal.a.a.a())) {
                            throw exception;
                        }
                        this.showState(UpdateFlowState.CODE_INPUT_ERROR, ((String) null));
                        break;
                    }
                }
                case ACCOUNT_UPDATE_COMPLETE: {
                    this.showState(UpdateFlowState.VERIFIED, ((String) null));
                    String successText = intent.getStringExtra(UpdateFlowBroadcastReceiver.f);
                    Handler handler = new Handler();
                    // Once VERIFIED shows, the success text goes to a runnable posted 2000 ms
                    // later on a Handler for the calling thread's looper.
                    BackgroundTaskRunnable backgroundTaskRunnable = new BackgroundTaskRunnable(this, 26, successText, false);
                    handler.postDelayed(backgroundTaskRunnable, 2000L);
                    return;
                }
                case ERROR_UPDATE:
                    // Update errors return to phone input with the broadcast's message as the
                    // title; confirmation errors do the same for code input.
                    this.showState(UpdateFlowState.PHONE_NUMBER_INPUT_ERROR, errorMessage);
                    return;
                case ERROR_CONFIRMATION_CODE:
                    this.showState(UpdateFlowState.CODE_INPUT_ERROR, errorMessage);
                    return;
                case RETRY_CONFIRMATION_CODE:
                    // goBack sets currentStep to the back state's step, which this cast requires
                    // to be a RetryStep, and then its retry flag is set.
                    this.goBack();
                    ((RetryStep) this.currentStep).setRetry(true);
                    return;
                case RETRY:
                    this.goBack();
                    return;
                default:
                    break;
            }
        }
    }
}
