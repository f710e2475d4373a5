/*
 * Adapts one wrapped object to many callback and service interfaces at once. The kind field picks
 * the behaviour where several roles share a method, and delegate holds the object that each method
 * casts to the type it expects. The methods fall into groups: a Crashlytics settings continuation,
 * JSON encoding, task listeners that count down a latch, WebView prefetch callbacks, an upgrade
 * session manager paired with an upgrade helper listener, ContentInfo wrappers, a synchronized
 * node chain kept in delegate, window-inset handlers, and a NestedScrollView fling target. Upgrade
 * confirmations set a must-abort flag that a later transfer callback acts on, so those two methods
 * work as a pair.
 */
package app.crashlog;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;

import androidx.appcompat.R_2;
import androidx.appcompat.app.F_2;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.util.Pair;
import androidx.core.util.Preconditions;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.U_2;
import androidx.webkit.BlockingStartUpLocation;
import androidx.webkit.OutcomeReceiverCompat;
import androidx.webkit.PrefetchException;
import androidx.webkit.PrefetchNetworkException;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.common.api.internal.zabc;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.qualcomm.qti.libraries.v3.publications.qtil.publishers.UpgradePublisher;
import com.qualcomm.qti.libraries.v3.upgrade.UpgradeHelperListener;
import com.qualcomm.qti.libraries.v3.upgrade.UploadRequest;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeFail;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.v3.utils.Logger;
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeListener;
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeManager;
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeTaskScheduler;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.DeviceState;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.EndType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeError;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeException;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.OpCodes;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeAlert;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessage;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessageListener;

import crashreport.CrashReportingContext;
import events.EventListener;
import handlers.ChainableHandler;
import json.JsonObjectWriter;
import lifecycle.PendingDelegateAction;
import upgrade.UpgradeSession;
import upgradehelper.UpgradeHelperState;
import upgradehelper.UploadSettings;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.chromium.support_lib_boundary.PrefetchExceptionBoundaryInterface;
import org.chromium.support_lib_boundary.PrefetchNetworkExceptionBoundaryInterface;
import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Only the int constructor, onSuccess(Object), onCanceled, onApplyWindowInsets and toString look
 * at kind. Every other method assumes delegate already has the type it casts to, and a mismatch
 * surfaces as a ClassCastException.
 */
public final class DispatchingAdapter implements SuccessContinuation, UpgradeListener, UpgradeManager, zaj, DataEncoder, EventListener, PrefetchOperationCallbackBoundaryInterface, BlockingStartUpLocation, OnDelegateCreatedListener, ChainableHandler, OnSuccessListener, OnFailureListener, OnCanceledListener, OnTokenCanceledListener, OnApplyWindowInsetsListener, ViewPropertyAnimatorUpdateListener, DifferentialMotionFlingTarget, DataRewinder {
    /** Selects which of the implemented behaviours this instance serves. */
    public final int kind;
    /** The wrapped object the selected behaviour operates on. */
    public Object delegate;

    /**
     * Stores the object without checking it, so the kind given must match the object's type for
     * whichever methods will later be called on it.
     */
    public DispatchingAdapter(final Object o, final int kind) {
        this.kind = kind;
        this.delegate = o;
    }

    /**
     * Continuation that runs once app settings resolve. With null settings it only logs a warning
     * and completes with null, which leaves cached reports unsent. Both paths return an already
     * completed task, so the chain never waits on this step.
     */
    public Task then(final Object o) {
        final Settings settings = (Settings)o;
        final CrashReportingContext crashReportingContext = (CrashReportingContext)this.delegate;
        if (settings == null) {
            com.google.firebase.crashlytics.internal.Logger.getLogger().w("Received null app settings at app startup. Cannot send cached reports");
            return Tasks.forResult(null);
        }
        // controller and reportController are the same object cast twice. The class-qualified
        // static call runs before any report is sent.
        final com.google.firebase.crashlytics.internal.common.b controller = (com.google.firebase.crashlytics.internal.common.b)crashReportingContext.controller;
        final com.google.firebase.crashlytics.internal.common.b reportController = (com.google.firebase.crashlytics.internal.common.b)crashReportingContext.controller;
        com.google.firebase.crashlytics.internal.common.b.a(controller);
        // Reports are handed to sendReports before trySetResult is called on r, so anything
        // chained on r runs after sendReports has returned.
        reportController.m.sendReports(reportController.e.common);
        reportController.r.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Streams o as JSON into writer using the builder's settings. The JsonObjectWriter is closed
     * and its inner writer flushed before returning, so all buffered text reaches writer.
     */
    @Override
    public void encode(final Object o, final Writer writer) throws IOException {
        final JsonDataEncoderBuilder builder = (JsonDataEncoderBuilder)this.delegate;
        final JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(writer, builder.a, builder.b, builder.c, builder.d);
        jsonObjectWriter.add(o, false);
        jsonObjectWriter.close();
        jsonObjectWriter.jsonWriter.flush();
    }

    /**
     * Any failure releases the latch just as a success does, so a thread waiting on the latch
     * wakes whatever the outcome, and which outcome occurred is not recorded.
     */
    public void onFailure(final Exception ex) {
        ((CountDownLatch)this.delegate).countDown();
    }

    /**
     * Kind 13 passes a success on to the wrapped token listener as a cancellation; every other
     * kind counts down the latch.
     */
    public void onSuccess(final Object o) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                ((CountDownLatch)this.delegate).countDown();
                return;
            }
            case 13: {
                ((OnTokenCanceledListener)this.delegate).onCanceled();
                return;
            }
        }
    }

    /**
     * Builds the delegate each kind needs. Kind 27 gets an empty ArrayDeque, 19 gets the
     * single-thread executor used by submitTask, and 25 leaves delegate null, which the node-chain
     * methods treat as an empty chain. Any other kind gets a latch for the task listeners.
     */
    public DispatchingAdapter(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 27: {
                this.delegate = new ArrayDeque();
                return;
            }
            case 19: {
                this.delegate = Executors.newSingleThreadExecutor();
                return;
            }
            case 25: {
                return;
            }
            default: {
                // With a count of 1, the first countDown from a task listener releases all
                // waiters, and later calls leave the count at zero.
                this.delegate = new CountDownLatch(1);
                return;
            }
        }
    }

    /**
     * Turns a WebView prefetch failure into a PrefetchException for the receiver. The handler is
     * checked against the network-exception boundary interface in this class loader first, because
     * only that type carries an HTTP status code; any other handler is cast to the generic
     * boundary interface.
     */
    public void onFailure(final InvocationHandler invocationHandler) {
        final OutcomeReceiverCompat outcomeReceiverCompat = (OutcomeReceiverCompat)this.delegate;
        if (BoundaryInterfaceReflectionUtil.instanceOfInOwnClassLoader(invocationHandler, PrefetchNetworkExceptionBoundaryInterface.class.getName())) {
            final PrefetchNetworkExceptionBoundaryInterface prefetchNetworkExceptionBoundaryInterface = (PrefetchNetworkExceptionBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass((Class)PrefetchNetworkExceptionBoundaryInterface.class, invocationHandler);
            PrefetchException ex;
            // A null message selects the constructor without one, so the status code is still
            // passed on; for example, a 404 with no text becomes PrefetchNetworkException(404).
            if (prefetchNetworkExceptionBoundaryInterface.getMessage() != null) {
                ex = new PrefetchNetworkException(prefetchNetworkExceptionBoundaryInterface.getMessage(), prefetchNetworkExceptionBoundaryInterface.getHttpResponseStatusCode());
            }
            else {
                ex = new PrefetchNetworkException(prefetchNetworkExceptionBoundaryInterface.getHttpResponseStatusCode());
            }
            outcomeReceiverCompat.onError(ex);
        }
        else {
            final PrefetchExceptionBoundaryInterface prefetchExceptionBoundaryInterface = (PrefetchExceptionBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass((Class)PrefetchExceptionBoundaryInterface.class, invocationHandler);
            PrefetchException ex2;
            // The generic case follows the same rule, keeping the message when present and
            // otherwise building an empty PrefetchException.
            if (prefetchExceptionBoundaryInterface.getMessage() != null) {
                ex2 = new PrefetchException(prefetchExceptionBoundaryInterface.getMessage());
            }
            else {
                ex2 = new PrefetchException();
            }
            outcomeReceiverCompat.onError(ex2);
        }
    }

    /**
     * A prefetch success carries no value, so the receiver is given null.
     */
    public void onSuccess() {
        ((OutcomeReceiverCompat)this.delegate).onResult(null);
    }

    /**
     * Wraps a new UpgradeSession. The manager methods, such as start, startUpgrade, abort and the
     * transport callbacks, then cast delegate back to that session.
     */
    public DispatchingAdapter(final UpgradeListener upgradeListener, final UpgradeTaskScheduler upgradeTaskScheduler) {
        this.kind = 3;
        this.delegate = new UpgradeSession(upgradeListener, upgradeTaskScheduler);
    }

    /**
     * The cast to InputContentInfo happens here, so a wrong type fails when the object is built,
     * not on later use.
     */
    public DispatchingAdapter(final Object o) {
        this.kind = 20;
        this.delegate = (InputContentInfo)o;
    }

    /**
     * Convenience form of encode(Object, Writer) that writes into a StringWriter. An IOException
     * is ignored and whatever text was written before it is returned, so a failure can yield
     * partial or empty output.
     */
    public String encode(final Object o) {
        final StringWriter out = new StringWriter();
        try {
            this.encode(o, out);
        } catch (final IOException ex) {}
        return out.toString();
    }

    public DispatchingAdapter(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        this.kind = 20;
        this.delegate = new InputContentInfo(uri, clipDescription, uri2);
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, and
     * closeClient allows for that null.
     */
    public DispatchingAdapter(final Context context, final Uri uri) {
        this.kind = 6;
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * checkNotNull rejects a null ContentInfo here, so the getters below always have one to read.
     */
    public DispatchingAdapter(final ContentInfo contentInfo) {
        this.kind = 11;
        this.delegate = Preconditions.checkNotNull(contentInfo);
    }

    public DispatchingAdapter(final ClipData clipData, final int source) {
        this.kind = 10;
        this.delegate = new ContentInfo.Builder(clipData, source);
    }

    /**
     * Starts the builder from the platform ContentInfo produced by the compat object.
     */
    public DispatchingAdapter(final ContentInfoCompat contentInfoCompat) {
        this.kind = 10;
        this.delegate = new ContentInfo.Builder(contentInfoCompat.toContentInfo());
    }

    /**
     * Releases the provider client; when the acquire returned null there is nothing to close and
     * the call does nothing.
     */
    public void closeClient() {
        final Object delegate = this.delegate;
        if (delegate != null) {
            ((ContentProviderClient)delegate).close();
        }
    }

    public void abort() {
        ((UpgradeSession)this.delegate).abortUpgrade();
    }

    /**
     * Runs the task on the kind-19 single-thread executor, so submitted tasks run one at a time in
     * submission order. The FutureTask is returned so the caller can wait for or cancel the
     * result.
     */
    public FutureTask submitTask(final Context context, final String s, final DispatchingAdapter dispatchingAdapter) {
        final FutureTask task = new FutureTask(new com.airbnb.lottie.j_2(context, s, dispatchingAdapter, 2));
        ((ExecutorService)this.delegate).execute(task);
        return task;
    }

    /**
     * Pops the first node. delegate holds the chain head and each node's a field links to the
     * next, so the head moves on to the second node, and an empty chain returns null. This method
     * shares the lock with appendNode and removeMatching, which edit the same chain.
     */
    public U_2 takeHead() {
        synchronized (this) {
            final U_2 u_2 = (U_2)this.delegate;
            if (u_2 != null) {
                this.delegate = u_2.a;
                return u_2;
            }
            return null;
        }
    }

    /**
     * Does nothing for any kind.
     */
    public void cleanup() {
    }

    /** Removes and recycles every queued node whose code equals {@code what}. */
    public synchronized void removeMatching(final int what) {
        // Matching nodes at the front are stripped first, because removing them means moving
        // delegate rather than relinking a predecessor.
        U_2 head;
        while (true) {
            head = (U_2)this.delegate;
            if (head == null || head.b != what) {
                break;
            }
            this.delegate = head.a;
            head.b();
        }
        // head is now the first kept node and acts as the predecessor during the scan. A match is
        // unlinked by pointing the predecessor past it; otherwise the predecessor advances.
        // Example: codes 3,5,3,7 with what = 3 drop the leading 3, keep 5, unlink the second 3 by
        // pointing 5 at 7, and leave 5,7.
        if (head != null) {
            U_2 next;
            for (U_2 current = head.a; current != null; current = next) {
                // next is read before the current node goes to b(), so the walk does not rely on
                // that node's link afterwards.
                next = current.a;
                if (current.b == what) {
                    head.a = next;
                    current.b();
                }
                else {
                    head = current;
                }
            }
        }
    }

    /**
     * Called by the upgrade engine. With no helper listener attached it only logs.
     */
    public void disableUpgradeMode() {
        Logger.log(false, "UpgradeHelper", "Listener->disableUpgradeMode");
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        // getClass() dereferences the state, so a null delegate throws here, before the second log
        // line.
        upgradeHelperState.getClass();
        Logger.log(false, "UpgradeHelper", "setUpgradeModeOff");
        final UpgradeHelperListener listener = upgradeHelperState.listener;
        if (listener != null) {
            listener.setUpgradeModeOff();
        }
    }

    /**
     * Appends at the tail by walking the whole chain, so the cost grows with its length; an empty
     * chain makes node the head. The node's own link is kept, so any nodes already after it join
     * the chain as well.
     */
    public synchronized void appendNode(final U_2 node) {
        U_2 tail = (U_2)this.delegate;
        if (tail == null) {
            this.delegate = node;
            return;
        }
        while (true) {
            final U_2 next = tail.a;
            if (next == null) {
                break;
            }
            tail = next;
        }
        tail.a = node;
    }

    /**
     * Same shape as disableUpgradeMode: it logs, checks the state, and switches the helper
     * listener on only when one is attached.
     */
    public void enableUpgradeMode() {
        Logger.log(false, "UpgradeHelper", "Listener->enableUpgradeMode");
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        upgradeHelperState.getClass();
        Logger.log(false, "UpgradeHelper", "sendConnectUpgrade");
        final UpgradeHelperListener listener = upgradeHelperState.listener;
        if (listener != null) {
            listener.setUpgradeModeOn();
        }
    }

    /**
     * Only resets the session's state object.
     */
    public void forceStop() {
        ((UpgradeSession)this.delegate).state.reset();
    }

    /**
     * This getter and those below read straight through to the wrapped platform ContentInfo.
     */
    public ClipData getClip() {
        return ((ContentInfo)this.delegate).getClip();
    }

    public Bundle getExtras() {
        return ((ContentInfo)this.delegate).getExtras();
    }

    public int getFlags() {
        return ((ContentInfo)this.delegate).getFlags();
    }

    public Uri getLinkUri() {
        return ((ContentInfo)this.delegate).getLinkUri();
    }

    /**
     * The NestedScrollView factor is negated; for example, a factor of 64 is returned as -64.
     */
    public float getScaledScrollFactor() {
        return -((NestedScrollView)this.delegate).getVerticalScrollFactorCompat();
    }

    public int getSource() {
        return ((ContentInfo)this.delegate).getSource();
    }

    /**
     * Renders the wrapped Throwable's full stack trace, causes included, as one string.
     */
    public String getStackInformation() {
        final StringWriter out = new StringWriter();
        ((Throwable)this.delegate).printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public ContentInfo getWrapped() {
        return (ContentInfo)this.delegate;
    }

    /**
     * A state that is already ABORTING or ABORTED is left alone, so a late call cannot move a
     * finished abort back to ABORTING.
     */
    public void isAborting() {
        Logger.log(false, "UpgradeHelper", "Listener->isAborting");
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        if (upgradeHelperState.state == UpgradeState.ABORTING || upgradeHelperState.state == UpgradeState.ABORTED) {
            return;
        }
        upgradeHelperState.updateState(UpgradeState.ABORTING);
    }

    public boolean isConnected() {
        return ((zabc)this.delegate).isConnected();
    }

    public boolean isUpgrading() {
        return ((UpgradeSession)this.delegate).state.isUpgrading();
    }

    /**
     * Logs the alert, then publishes it with its raised flag through the helper's publisher.
     */
    public void onAlert(final UpgradeAlert upgradeAlert, final boolean raised) {
        Logger.log(false, "UpgradeHelper", "Listener->onAlert", new Pair("alert", upgradeAlert), new Pair("raised", raised));
        ((UpgradeHelperState)this.delegate).publisher.publishAlert(upgradeAlert, raised);
    }

    /**
     * Invalidates the parent of e on each animation frame, so it redraws while the animation runs.
     */
    public void onAnimationUpdate(final View view) {
        ((View)((WindowDecorActionBar)this.delegate).e.getParent()).invalidate();
    }

    /**
     * Kind 17 handles a CollapsingToolbarLayout and kind 16 an AppBarLayout; every other kind runs
     * the default branch on the F_2 delegate.
     */
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                // The incoming top inset is kept so the method can tell whether the adjusted
                // value, systemWindowInsetTop2, differs from it.
                final int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
                final F_2 delegateImpl = (F_2)this.delegate;
                final Context context = delegateImpl.p;
                int systemWindowInsetTop2 = windowInsetsCompat.getSystemWindowInsetTop();
                final View modeView = delegateImpl.A;
                boolean guardShown;
                // Only a view with margin layout params can be offset by the insets; any other
                // case shows no guard.
                if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)delegateImpl.A.getLayoutParams();
                    boolean layoutChanged;
                    if (delegateImpl.A.isShown()) {
                        // The two Rects are allocated on the first pass and reused on later
                        // passes.
                        if (delegateImpl.i0 == null) {
                            delegateImpl.i0 = new Rect();
                            delegateImpl.j0 = new Rect();
                        }
                        final Rect insets = delegateImpl.i0;
                        final Rect localInsets = delegateImpl.j0;
                        // The window insets are fitted against G by
                        // ViewUtils.computeFitSystemWindows, and the resulting top, left and right
                        // become A's margins.
                        insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                        ViewUtils.computeFitSystemWindows(delegateImpl.G, insets, localInsets);
                        final int top = insets.top;
                        final int left = insets.left;
                        final int right = insets.right;
                        // The root insets supply the guard's side margins, which default to 0 when
                        // there are no root insets.
                        final WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(delegateImpl.G);
                        int systemWindowInsetLeft;
                        if (rootWindowInsets == null) {
                            systemWindowInsetLeft = 0;
                        }
                        else {
                            systemWindowInsetLeft = rootWindowInsets.getSystemWindowInsetLeft();
                        }
                        int systemWindowInsetRight;
                        if (rootWindowInsets == null) {
                            systemWindowInsetRight = 0;
                        }
                        else {
                            systemWindowInsetRight = rootWindowInsets.getSystemWindowInsetRight();
                        }
                        // layoutChanged records whether setLayoutParams is needed, so unchanged
                        // margins do not request another layout.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                            layoutChanged = false;
                        }
                        else {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            layoutChanged = true;
                        }
                        // A positive top with no guard yet creates one: hidden (GONE), full width
                        // (MATCH_PARENT), as tall as the top margin, with top-left gravity, and
                        // added to G. An existing guard is resized only when its height or side
                        // margins differ.
                        if (top > 0 && delegateImpl.I == null) {
                            delegateImpl.I = new View(context);
                            delegateImpl.I.setVisibility(8);
                            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = systemWindowInsetLeft;
                            layoutParams.rightMargin = systemWindowInsetRight;
                            delegateImpl.G.addView(delegateImpl.I, -1, (ViewGroup.LayoutParams)layoutParams);
                        }
                        else {
                            final View statusGuard = delegateImpl.I;
                            if (statusGuard != null) {
                                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)statusGuard.getLayoutParams();
                                final int height = marginLayoutParams2.height;
                                final int topMargin2 = marginLayoutParams.topMargin;
                                if (height != topMargin2 || marginLayoutParams2.leftMargin != systemWindowInsetLeft || marginLayoutParams2.rightMargin != systemWindowInsetRight) {
                                    marginLayoutParams2.height = topMargin2;
                                    marginLayoutParams2.leftMargin = systemWindowInsetLeft;
                                    marginLayoutParams2.rightMargin = systemWindowInsetRight;
                                    delegateImpl.I.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams2);
                                }
                            }
                        }
                        final View currentGuard = delegateImpl.I;
                        guardShown = currentGuard != null;
                        // A guard that is not yet visible gets its colour now, using the light
                        // variant when bit 0x2000 of the window's system UI visibility is set.
                        if (guardShown && currentGuard.getVisibility() != 0) {
                            final View guardView = delegateImpl.I;
                            int color;
                            if ((ViewCompat.getWindowSystemUiVisibility(guardView) & 0x2000) != 0x0) {
                                color = ContextCompat.getColor(context, R_2.color.abc_decor_view_status_guard_light);
                            }
                            else {
                                color = ContextCompat.getColor(context, R_2.color.abc_decor_view_status_guard);
                            }
                            guardView.setBackgroundColor(color);
                        }
                        // Unless N is set, an existing guard takes over the top inset and the top
                        // passed on becomes 0. Example: a 24 px top inset with a guard present and
                        // N false sends insets with top 0 to view.
                        if (!delegateImpl.N && guardShown) {
                            systemWindowInsetTop2 = 0;
                        }
                    }
                    else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        guardShown = false;
                        layoutChanged = true;
                    }
                    else {
                        guardShown = false;
                        layoutChanged = false;
                    }
                    if (layoutChanged) {
                        delegateImpl.A.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
                    }
                }
                else {
                    guardShown = false;
                }
                // The guard is made VISIBLE only when this pass decided to show it; otherwise it
                // is set to GONE.
                final View guard = delegateImpl.I;
                if (guard != null) {
                    guard.setVisibility(guardShown ? 0 : 8);
                }
                WindowInsetsCompat result = windowInsetsCompat;
                // A new insets object is built only when the top changed; otherwise the original
                // is passed on unchanged.
                if (systemWindowInsetTop != systemWindowInsetTop2) {
                    result = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), systemWindowInsetTop2, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                }
                return ViewCompat.onApplyWindowInsets(view, result);
            }
            // Keeps the insets only when the layout fits system windows, storing null otherwise,
            // and lays out again only when the stored value changes. The insets are then consumed.
            case 17: {
                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)this.delegate;
                collapsingToolbarLayout.getClass();
                WindowInsetsCompat insets;
                if (ViewCompat.getFitsSystemWindows((View)collapsingToolbarLayout)) {
                    insets = windowInsetsCompat;
                }
                else {
                    insets = null;
                }
                if (!ObjectsCompat.equals(collapsingToolbarLayout.F, insets)) {
                    collapsingToolbarLayout.F = insets;
                    collapsingToolbarLayout.requestLayout();
                }
                return windowInsetsCompat.consumeSystemWindowInsets();
            }
            // Stores insets under the same rule as kind 17, but turns drawing on only when A is
            // set and the top inset is positive, and returns the insets unconsumed.
            case 16: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.delegate;
                WindowInsetsCompat insets;
                if (ViewCompat.getFitsSystemWindows((View)appBarLayout)) {
                    insets = windowInsetsCompat;
                }
                else {
                    insets = null;
                }
                if (!ObjectsCompat.equals(appBarLayout.l, insets)) {
                    appBarLayout.l = insets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.A != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
        }
    }

    /**
     * Only kind 14 treats a cancellation as a latch release; other kinds expect a
     * TaskCompletionSource delegate.
     */
    public void onCanceled() {
        final int kind = this.kind;
        switch (kind) {
            default: {
                ((TaskCompletionSource)this.delegate).a.c();
                return;
            }
            case 14: {
                ((CountDownLatch)this.delegate).countDown();
                return;
            }
        }
    }

    /**
     * Applies the user's answer to a confirmation request. Nothing is sent unless the transport is
     * connected. An option outside those allowed for the type and for silent-commit support is
     * reported as UpgradeError(8), and the upgrade is aborted.
     */
    public void onConfirmation(final ConfirmationType confirmationType, ConfirmationOptions confirmationOptions) {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        final com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeState state = upgradeSession.state;
        final DeviceState deviceState = upgradeSession.deviceState;
        if (!deviceState.isTransportConnected()) {
            return;
        }
        if (!Arrays.asList(UpgradeSession.getOptions(confirmationType, deviceState.isSilentCommitSupported())).contains(confirmationOptions)) {
            upgradeSession.listener.onUpgradeError(new UpgradeError(8));
            upgradeSession.abortUpgrade();
            return;
        }
        switch (confirmationType) {
            case TRANSFER_COMPLETE: {
                // An ABORT answer still sends the reply. setMustAbort defers the actual abort
                // until onMessageTransferred sees the message has gone out.
                if (confirmationOptions == ConfirmationOptions.ABORT) {
                    upgradeSession.listener.isAborting();
                    state.setMustAbort(true);
                }
                // Devices below protocol version 4 get interactive commit instead; for example,
                // SILENT_COMMIT at version 3 logs a warning and sends INTERACTIVE_COMMIT's value.
                if (confirmationOptions == ConfirmationOptions.SILENT_COMMIT && deviceState.getProtocolVersion() < 4) {
                    Log.w("UpgradeManager", String.format("[sendTransferCompleteRes] Unsupported action(%1$s) for protocol v%2$d. Using interactive commit instead.", confirmationOptions, Integer.valueOf(deviceState.getProtocolVersion())));
                    confirmationOptions = ConfirmationOptions.INTERACTIVE_COMMIT;
                }
                // Each reply payload is a single byte holding the option's value.
                final byte[] payload = {(byte)confirmationOptions.getValue()};
                upgradeSession.sendMessage(new UpgradeMessage(12, payload), null);
                return;
            }
            case COMMIT: {
                if (confirmationOptions == ConfirmationOptions.ABORT) {
                    upgradeSession.listener.isAborting();
                    state.setMustAbort(true);
                }
                final byte[] payload = {(byte)confirmationOptions.getValue()};
                upgradeSession.sendMessage(new UpgradeMessage(16, payload), null);
                // After the commit reply the resume point becomes POST_COMMIT, so a resumed
                // upgrade continues from that point.
                upgradeSession.setResumePoint(ResumePoint.POST_COMMIT);
                return;
            }
            case IN_PROGRESS: {
                if (confirmationOptions == ConfirmationOptions.ABORT) {
                    upgradeSession.listener.isAborting();
                    state.setMustAbort(true);
                }
                final byte[] payload = {(byte)confirmationOptions.getValue()};
                upgradeSession.sendMessage(new UpgradeMessage(14, payload), null);
                return;
            }
            // On low battery, CONFIRM starts the upgrade again and any other option aborts it.
            case BATTERY_LOW_ON_DEVICE: {
                if (confirmationOptions == ConfirmationOptions.CONFIRM) {
                    upgradeSession.beginUpgrade();
                    return;
                }
                upgradeSession.abortUpgrade();
                return;
            }
            case WARNING_FILE_IS_DIFFERENT: {
                // CONFIRM records a restart and sends message 7; any other answer ends the upgrade
                // with UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID.
                final boolean restart = confirmationOptions == ConfirmationOptions.CONFIRM;
                state.setMustRestartUpgrade(restart);
                if (restart) {
                    upgradeSession.sendMessage(new UpgradeMessage(7), null);
                    return;
                }
                upgradeSession.endUpgrade(EndType.UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID);
                return;
            }
            // Other confirmation types send nothing.
            default: {
                break;
            }
        }
    }

    /**
     * Maps the engine's confirmation type to the helper's matching value and publishes it with the
     * allowed options. A type not listed leaves the confirmation null in what is published.
     */
    public void onConfirmationRequired(final ConfirmationType confirmationType, final ConfirmationOptions[] array) {
        Logger.log(false, "UpgradeHelper", "Listener->onConfirmationRequired", new Pair("confirmation", confirmationType), new Pair("options", array));
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        final UpgradePublisher publisher = upgradeHelperState.publisher;
        final UpgradeState state = upgradeHelperState.state;
        upgradeHelperState.getClass();
        UpgradeConfirmation upgradeConfirmation = null;
        switch (confirmationType) {
            case TRANSFER_COMPLETE: {
                upgradeConfirmation = UpgradeConfirmation.TRANSFER_COMPLETE;
                break;
            }
            case COMMIT: {
                upgradeConfirmation = UpgradeConfirmation.COMMIT;
                break;
            }
            case IN_PROGRESS: {
                upgradeConfirmation = UpgradeConfirmation.IN_PROGRESS;
                break;
            }
            case WARNING_FILE_IS_DIFFERENT: {
                upgradeConfirmation = UpgradeConfirmation.WARNING_FILE_IS_DIFFERENT;
                break;
            }
            case BATTERY_LOW_ON_DEVICE: {
                upgradeConfirmation = UpgradeConfirmation.BATTERY_LOW_ON_DEVICE;
                break;
            }
        }
        publisher.publishProgress(UpgradeProgress.confirmation(state, upgradeConfirmation, array));
    }

    /**
     * Stores the created delegate, runs each queued action against it in queue order, then clears
     * the queue, so actions requested before creation are applied once; b is cleared last.
     */
    public void onDelegateCreated(final LifecycleDelegate lifecycleDelegate) {
        final DeferredLifecycleHelper deferredLifecycleHelper = (DeferredLifecycleHelper)this.delegate;
        deferredLifecycleHelper.a = lifecycleDelegate;
        final Iterator iterator = deferredLifecycleHelper.c.iterator();
        while (iterator.hasNext()) {
            ((PendingDelegateAction)iterator.next()).zab(deferredLifecycleHelper.a);
        }
        deferredLifecycleHelper.c.clear();
        deferredLifecycleHelper.b = null;
    }

    /**
     * Carries out an abort that onConfirmation deferred, once the reply has been transferred. The
     * flag is cleared first, so a transfer during abortUpgrade does not abort a second time.
     */
    public void onMessageTransferred() {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        final com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeState state = upgradeSession.state;
        if (state.mustAbort()) {
            state.setMustAbort(false);
            upgradeSession.abortUpgrade();
        }
    }

    public void onResumePointChanged(final ResumePoint resumePoint) {
        Logger.log(false, "UpgradeHelper", "Listener->onResumePointChanged", new Pair("point", resumePoint));
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        upgradeHelperState.getClass();
        UpgradeState upgradeState = null;
        // Each matched case breaks out of resolved and skips the INITIALISATION assignment; only
        // the default case breaks out of fallback and reaches it. A null point throws
        // NullPointerException at the switch.
        resolved: {
            fallback: {
                switch (resumePoint) {
                    case START: {
                        upgradeState = UpgradeState.UPLOAD;
                        break resolved;
                    }
                    case PRE_VALIDATE:
                    case PRE_REBOOT: {
                        upgradeState = UpgradeState.VALIDATION;
                        break resolved;
                    }
                    case POST_REBOOT:
                    case COMMIT:
                    case POST_COMMIT: {
                        upgradeState = UpgradeState.VERIFICATION;
                        break resolved;
                    }
                    default: {
                        break fallback;
                    }
                }
            }
            upgradeState = UpgradeState.INITIALISATION;
        }
        upgradeHelperState.updateState(upgradeState);
    }

    public void onUpgradeEnd(final EndType endType) {
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        Logger.log(false, "UpgradeHelper", "Listener->onUpgradeEnd");
        UpgradeState upgradeState2;
        // A null end type is treated like an unmatched one and becomes END. The same state is
        // stored and then published together with the raw endType.
        if (endType == null) {
            upgradeState2 = UpgradeState.END;
        }
        else {
            switch (endType) {
                case COMPLETE: {
                    upgradeState2 = UpgradeState.COMPLETE;
                    break;
                }
                case ABORTED: {
                    upgradeState2 = UpgradeState.ABORTED;
                    break;
                }
                default: {
                    upgradeState2 = UpgradeState.END;
                    break;
                }
            }
        }
        upgradeHelperState.updateState(upgradeState2);
        upgradeHelperState.publisher.publishProgress(UpgradeProgress.end(upgradeState2, endType));
    }

    public void onUpgradeError(final UpgradeError upgradeError) {
        Logger.log(false, "UpgradeHelper", "Listener->onUpgradeError", new Pair("error", upgradeError));
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        // The helper is reset before the failure is published.
        upgradeHelperState.reset();
        upgradeHelperState.publishFail(new UpgradeFail(upgradeError));
    }

    /**
     * Parses the raw bytes. A message is handled only while upgrading, except opcode 8, which is
     * handled at any time; any other message is logged with its opcode name and dropped. A parse
     * failure goes to handleError as an UpgradeError instead of propagating.
     */
    public void onUpgradeMessage(final byte[] array) {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        final com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeState state = upgradeSession.state;
        try {
            final UpgradeMessage message = new UpgradeMessage(array);
            if (state.isUpgrading() || message.getOpCode() == 8) {
                com.qualcomm.qti.libraries.v3.vmupgrade.utils.Logger.log(state.showLogs(), "UpgradeManager", "received", new android.util.Pair("message", message));
                upgradeSession.handleMessage(message);
                return;
            }
            Log.w("UpgradeManager", "Received upgrade message while application is not upgrading anymore, opcode received: " + OpCodes.getString(message.getOpCode()));
        }
        catch (final UpgradeException ex) {
            upgradeSession.handleError(new UpgradeError(ex));
        }
    }

    public void onUpgradeModeDisabled() {
        ((UpgradeSession)this.delegate).deviceState.setIsTransportConnected(true, false);
    }

    /**
     * If an upgrade is running when the mode comes on, start attempts and the uploader are reset
     * and beginUpgrade runs again.
     */
    public void onUpgradeModeEnabled() {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        upgradeSession.deviceState.setIsTransportConnected(false, true);
        final com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeState state = upgradeSession.state;
        if (state.isUpgrading()) {
            state.resetStartAttempts();
            upgradeSession.uploader.reset();
            upgradeSession.beginUpgrade();
        }
    }

    /**
     * Logs the progress value and publishes it as an upload progress update.
     */
    public void onUploadProgress(final double d) {
        Logger.log(false, "UpgradeHelper", "Listener->onFileUploadProgress", new Pair("progress", d));
        ((UpgradeHelperState)this.delegate).publisher.publishProgress(UpgradeProgress.upload(d));
    }

    /**
     * An abort still in progress when paused is finished here: the aborting flag is cleared and
     * the upgrade ends as ABORTED.
     */
    public void pause() {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        upgradeSession.deviceState.setIsTransportConnected(true, false);
        final com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeState state = upgradeSession.state;
        if (state.isAborting()) {
            state.setIsAborting(false);
            upgradeSession.endUpgrade(EndType.ABORTED);
        }
    }

    /**
     * Detaches the listener and scheduler from the session after updating the transport flag.
     */
    public void release() {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        upgradeSession.deviceState.setIsTransportConnected(true, false);
        upgradeSession.listener = null;
        upgradeSession.scheduler = null;
    }

    /**
     * Returns the wrapped object as it is; there is no stream position to rewind.
     */
    @Override
    public Object rewindAndGet() {
        return this.delegate;
    }

    /**
     * With no helper listener the data is dropped, and with no message listener it is sent
     * straight through without an UploadRequest. Otherwise the upload settings decide: queued
     * requests join requestQueue and sendNextRequest is called, while others are sent at once.
     */
    public void sendUpgradeMessage(final byte[] array, final UpgradeMessageListener upgradeMessageListener) {
        final UpgradeHelperState upgradeHelperState = (UpgradeHelperState)this.delegate;
        Logger.log(false, "UpgradeHelper", "Listener->sendUpgradeMessage", new Pair("plugin", upgradeHelperState.listener), new Pair("data", array));
        final UpgradeHelperListener listener = upgradeHelperState.listener;
        if (listener == null || upgradeMessageListener == null) {
            if (listener != null) {
                listener.sendUpgradeMessage(array);
            }
            return;
        }
        final UploadSettings uploadSettings = upgradeHelperState.uploadSettings;
        final boolean queued = uploadSettings.queued;
        final UploadRequest request = new UploadRequest(array, uploadSettings.flush, queued, upgradeMessageListener);
        if (queued) {
            upgradeHelperState.requestQueue.add(request);
            upgradeHelperState.sendNextRequest();
            return;
        }
        upgradeHelperState.sendRequest(request);
    }

    /**
     * Returns whatever the uploader's setMaxChunkSize returns.
     */
    public int setChunkSize(final int maxChunkSize) {
        return ((UpgradeSession)this.delegate).uploader.setMaxChunkSize(maxChunkSize);
    }

    /**
     * Switches the session's debug logging and logs the new setting.
     */
    public void showDebugLogs(final boolean showLogs) {
        ((UpgradeSession)this.delegate).state.setShowLogs(showLogs);
        Log.i("UpgradeManager", new StringBuilder().append("Debug logs are now ").append(showLogs ? "activated" : "deactivated").append(".").toString());
    }

    /**
     * Returns false when setIsTransportConnected(false, true) returns false. Otherwise it returns
     * whether an upgrade was already running, read before the transport update, and only in that
     * case asks the listener to enable upgrade mode.
     */
    public boolean start() {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        final boolean upgrading = upgradeSession.state.isUpgrading();
        if (!upgradeSession.deviceState.setIsTransportConnected(false, true)) {
            return false;
        }
        if (upgrading) {
            upgradeSession.listener.enableUpgradeMode();
        }
        return upgrading;
    }

    /**
     * A zero velocity starts nothing and returns false. Otherwise any running fling is stopped
     * first so the two do not overlap, and the velocity is truncated to an int, so 1250.7 becomes
     * 1250.
     */
    public boolean startDifferentialMotionFling(final float n) {
        if (n == 0.0f) {
            return false;
        }
        this.stopDifferentialMotionFling();
        ((NestedScrollView)this.delegate).fling((int)n);
        return true;
    }

    /**
     * Null or empty data is rejected with UpgradeError(6), and a false result from
     * setIsUpgrading(false, true) with UpgradeError(5). Both arrays are copied, so later caller
     * edits do not change the upload, and a null second array becomes empty. Only
     * enableUpgradeMode is requested here; onUpgradeModeEnabled calls beginUpgrade while
     * upgrading.
     */
    public void startUpgrade(final byte[] array, final byte[] array2) {
        final UpgradeSession upgradeSession = (UpgradeSession)this.delegate;
        if (array == null || array.length == 0) {
            upgradeSession.listener.onUpgradeError(new UpgradeError(6));
            return;
        }
        if (!upgradeSession.state.setIsUpgrading(false, true)) {
            upgradeSession.listener.onUpgradeError(new UpgradeError(5));
            return;
        }
        byte[] copy;
        if (array2 == null) {
            copy = new byte[0];
        }
        else {
            copy = Arrays.copyOf(array2, array2.length);
        }
        upgradeSession.uploader.setData(Arrays.copyOf(array, array.length), copy);
        upgradeSession.listener.enableUpgradeMode();
    }

    public void stopDifferentialMotionFling() {
        ((NestedScrollView)this.delegate).i.abortAnimation();
    }

    /**
     * Only kind 11 has a custom form, which wraps the ContentInfo's own text; every other kind
     * uses Object.toString.
     */
    @Override
    public String toString() {
        final int kind = this.kind;
        switch (kind) {
            case 11: {
                return "ContentInfoCompat{" + (ContentInfo)this.delegate + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

}
