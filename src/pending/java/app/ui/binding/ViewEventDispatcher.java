package app.ui.binding;

import androidx.annotation.NonNull;

import app.core.MultiHelper;

import util.Sampler;

import views.Listener;

import model.ItemCalendarMonthBinding;

import logging.GetFormV2BrandUseCase;

import summary.EventSummarizer;

import tasks.DispatchTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.ObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import events.ParcelableSavedValue;
import events.DependencyGraph;
import events.SingleOptionQuestion;
import events.SingleSelectionQuestion;
import events.FormsAdapter;
import events.DiningMenuViewHolder;
import events.CacheStore;
import events.EventParcelable;
import events.IntMap;
import events.EventsConfiguration;
import events.EventBuffer;
import events.EventThreadFactory;
import events.EventProcessor;
import events.AttachmentMapper;
import events.WorkerCallback;
import events.SendingWorker;
import events.MultipleSelectionQuestion;
import events.FlushPayload;

/**
 * One class serves eight shapes chosen by kind: kinds 0 to 6 hold the views of one layout each,
 * and kind 7 holds the event-processing state. The same field holds a different type in each
 * shape, so every cast must match the kind that built the object.
 */
public final class ViewEventDispatcher implements Listener {
    public final Object rootView;
    public final Object paused;
    public final Object ready;
    public final Object interrupted;
    public final Object workers;
    public final Object pendingCount;
    public final Object lastTimestamp;
    public final Object closed;
    public final Object flushing;
    public final Object diagnostics;
    public final Object executor;
    public final Object queue;
    public final Object logger;
    public final int kind;

    @NonNull
    @Override

    public View getRoot() {
        // Kind 4 keeps its root CardView in lastTimestamp, not in rootView. The default branch
        // serves kind 6.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (CoordinatorLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (CardView) this.lastTimestamp;
            case 5:
                return (MaterialCardView) this.rootView;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    public ViewEventDispatcher(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull SectionBinding sectionBinding, @NonNull TextView textView2, @NonNull View view, @NonNull Slider slider, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.kind = 3;
        this.rootView = constraintLayout;
        this.queue = constraintLayout2;
        this.paused = textView;
        this.ready = appCompatTextView;
        this.interrupted = sectionBinding;
        this.workers = textView2;
        this.pendingCount = view;
        this.lastTimestamp = slider;
        this.closed = textView3;
        this.flushing = textView4;
        this.diagnostics = textView5;
        this.executor = textView6;
        this.logger = textView7;
    }

    public ViewEventDispatcher(@NonNull CardView cardView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull ConstraintLayout constraintLayout, @NonNull RequiredFieldTextInputEditText requiredFieldTextInputEditText, @NonNull AppCompatImageView appCompatImageView, @NonNull View view, @NonNull Group group, @NonNull TextInputLayout textInputLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.kind = 4;
        this.lastTimestamp = cardView;
        this.pendingCount = materialButton;
        this.queue = materialButton2;
        this.rootView = constraintLayout;
        this.closed = requiredFieldTextInputEditText;
        this.flushing = appCompatImageView;
        this.diagnostics = view;
        this.executor = group;
        this.logger = textInputLayout;
        this.ready = appCompatTextView;
        this.paused = appCompatTextView2;
        this.interrupted = appCompatTextView3;
        this.workers = appCompatTextView4;
    }

    public ViewEventDispatcher(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ExpandableTextView expandableTextView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.kind = 1;
        this.rootView = constraintLayout;
        this.pendingCount = materialButton;
        this.queue = materialButton2;
        this.ready = materialButton3;
        this.paused = linearLayout;
        this.flushing = imageView;
        this.diagnostics = imageView2;
        this.interrupted = textView;
        this.workers = expandableTextView;
        this.lastTimestamp = textView2;
        this.closed = textView3;
        this.executor = textView4;
        this.logger = textView5;
    }

    public ViewEventDispatcher(@NonNull MaterialCardView materialCardView, @NonNull ExpandableAttachmentList expandableAttachmentList, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ExpandableTextView expandableTextView) {
        this.kind = 5;
        this.rootView = materialCardView;
        this.queue = expandableAttachmentList;
        this.executor = recyclerView;
        this.ready = linearLayout;
        this.pendingCount = materialButton;
        this.paused = materialButton2;
        this.flushing = imageView;
        this.diagnostics = imageView2;
        this.interrupted = imageView3;
        this.workers = textView;
        this.lastTimestamp = textView2;
        this.closed = textView3;
        this.logger = expandableTextView;
    }

    public ViewEventDispatcher(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull MaterialButton materialButton, @NonNull AppCompatTextView appCompatTextView2, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull CardView cardView2, @NonNull RecyclerView recyclerView, @NonNull TimeAgo timeAgo, @NonNull AppCompatTextView appCompatTextView4) {
        this.kind = 0;
        this.rootView = constraintLayout;
        this.ready = appCompatTextView;
        this.pendingCount = materialButton;
        this.paused = appCompatTextView2;
        this.lastTimestamp = cardView;
        this.flushing = imageView;
        this.queue = constraintLayout2;
        this.diagnostics = imageView2;
        this.interrupted = appCompatTextView3;
        this.closed = cardView2;
        this.executor = recyclerView;
        this.logger = timeAgo;
        this.workers = appCompatTextView4;
    }

    public ViewEventDispatcher(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialTextView materialTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull MaterialTextView materialTextView2, @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4, @NonNull MaterialTextView materialTextView5, @NonNull MaterialTextView materialTextView6, @NonNull MaterialToolbar materialToolbar, @NonNull MaterialTextView materialTextView7, @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9) {
        this.kind = 2;
        this.rootView = coordinatorLayout;
        this.queue = materialTextView;
        this.ready = appCompatImageView;
        this.paused = appCompatImageView2;
        this.interrupted = materialTextView2;
        this.workers = materialTextView3;
        this.pendingCount = materialTextView4;
        this.lastTimestamp = materialTextView5;
        this.closed = materialTextView6;
        this.flushing = materialToolbar;
        this.diagnostics = materialTextView7;
        this.executor = materialTextView8;
        this.logger = materialTextView9;
    }

    public ViewEventDispatcher(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Chip chip, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull PermissionEmbedded permissionEmbedded, @NonNull WaitProgress waitProgress, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2, @NonNull WaitListProgress waitListProgress) {
        this.kind = 6;
        this.rootView = coordinatorLayout;
        this.queue = chip;
        this.flushing = imageView;
        this.ready = linearLayout;
        this.paused = permissionEmbedded;
        this.interrupted = waitProgress;
        this.executor = recyclerView;
        this.workers = swipeRefreshLayout;
        this.pendingCount = tabLayout;
        this.lastTimestamp = textView;
        this.closed = materialTextView;
        this.diagnostics = materialTextView2;
        this.logger = waitListProgress;
    }

    /**
     * Kind 7 constructor. It starts the processor thread before returning, so this object is
     * reachable from that thread while the constructor is still running.
     */
    public ViewEventDispatcher(EventsConfiguration parent, ExecutorService executorService,
                               ArrayBlockingQueue inboxMessages, AtomicBoolean disabled, AtomicBoolean offline, AtomicBoolean inBackground, GetFormV2BrandUseCase logger) {
        this.kind = 7;
        this.lastTimestamp = new AtomicLong(0L);
        this.closed = new AtomicBoolean(false);
        this.flushing = new AtomicBoolean(false);
        this.rootView = parent;
        this.queue = inboxMessages;
        this.ready = disabled;
        this.paused = offline;
        this.interrupted = inBackground;
        this.executor = executorService;
        this.diagnostics = parent.messagesThreadDao;
        this.pendingCount = new AtomicInteger(0);
        this.logger = logger;

        // Single-slot queue shared by the event processor and the workers
        final ArrayBlockingQueue flushQueue = new ArrayBlockingQueue<>(1);

        // Daemon thread that runs the event processor over the inbox queue
        final EventThreadFactory threadFactory = new EventThreadFactory();
        final EventBuffer outputBuffer = new EventBuffer(parent.api, logger);
        EventProcessor ep = new EventProcessor(this, inboxMessages, outputBuffer, flushQueue);
        Thread epThread = threadFactory.newThread(ep);
        // As a daemon, the thread does not keep the process alive on exit.
        epThread.setDaemon(true);
        epThread.setUncaughtExceptionHandler(new AttachmentMapper(this));
        epThread.start();

        // Worker threads that take payloads from the flush queue
        this.workers = new ArrayList<SendingWorker>();
        // All workers share this one callback.
        final WorkerCallback flusher = new WorkerCallback(0, this);

        // The worker count comes from parent.remoteKeysDao. A value of zero creates no workers.
        for (int i = 0; i < parent.remoteKeysDao; i++) {
            SendingWorker w = new SendingWorker(parent, flusher, flushQueue, (AtomicInteger) this.pendingCount, threadFactory, logger);
            ((ArrayList<SendingWorker>) workers).add(w);
        }
    }

    /**
     * Pending flushes are awaited before closed is set. Once closed is true, enqueueEvent,
     * sendDiagnosticEvent and triggerFlush do nothing.
     */
    public void close2() {
        awaitPendingCount();
        ((AtomicBoolean) this.closed).set(true);

        for (SendingWorker w : (ArrayList<SendingWorker>) workers) {
            // The flag is set before the interrupt, so a worker woken from a blocking wait can
            // observe it.
            w.shutdown.set(true);
            w.thread.interrupt();
        }
        // A failure here is only logged, and close2 still returns normally.
        try {
            ((MultipleSelectionQuestion) ((EventsConfiguration) this.rootView).messagesListDao).close();
        } catch (IOException ioe) {
            ((GetFormV2BrandUseCase) this.logger).warn("Unexpected error when closing event sender: {}", ioe);
            ((GetFormV2BrandUseCase) this.logger).debug(android.support.v4.media.session.ExceptionFormatter.describe(ioe));
        }
    }

    /**
     * Events are dropped after close and when the event has no context.
     */
    public void enqueueEvent(FormsAdapter event, EventBuffer outputBuffer) {
        if (((AtomicBoolean) this.closed).get()) {
            return;
        }
        LDContext unwrappedUser = event.context;
        if (unwrappedUser == null) {
            return;
        }

        // Whether the event itself is added to the output buffer
        boolean addToSummary = true;
        SingleOptionQuestion multiExtra = null;

        boolean isFeature = event instanceof SingleOptionQuestion;
        if (isFeature) {
            SingleOptionQuestion fe = (SingleOptionQuestion) event;
            // Excluded events skip only the counting. The debug copy and the trackEvents decision
            // below still apply.
            if (!fe.excludeFromSummaries) {
                String key = fe.key;
                CacheStore summarizer = (CacheStore) outputBuffer.summarizer.state;
                EventParcelable fs = (EventParcelable) summarizer.counters.get(key);
                // The first event for a key creates its entry, seeded with that event's default
                // value.
                if (fs == null) {
                    fs = new EventParcelable(fe.defaultValue, new IntMap(), new HashSet<String>());
                    summarizer.counters.put(key, fs);
                }

                // The set keeps each context kind once, however many events carry it.
                for (int i = 0; i < fe.context.f(); i++) {
                    fs.contextKinds.add(fe.context.e(i).h().G);
                }

                // Counters are grouped by version, then by variation. The first hit creates the
                // counter from the value, and later hits increment count.
                IntMap variations = (IntMap) fs.variations.get(fe.version);
                if (variations == null) {
                    variations = new IntMap();
                    fs.variations.put(fe.version, variations);
                }
                DiningMenuViewHolder counter = (DiningMenuViewHolder) variations.get(fe.variation);
                if (counter == null) {
                    variations.put(fe.variation, new DiningMenuViewHolder(fe.value));
                } else {
                    counter.count++;
                }

                // A startDate of zero means no event has been counted yet. For creation dates 500,
                // 300 and 800, the range ends up as 300 to 800.
                if (summarizer.startDate == 0) {
                    summarizer.startDate = fe.creationDate;
                } else {
                    summarizer.startDate = Math.min(summarizer.startDate, fe.creationDate);
                }
                summarizer.endDate = Math.max(summarizer.endDate, fe.creationDate);
            }

            Long debugUntil = fe.debugEventsUntilDate;
            // The debug copy is made only while debugUntil is later than both lastTimestamp and
            // the current clock.
            if (debugUntil != null && debugUntil > 0) {
                boolean sampled = debugUntil > ((AtomicLong) this.lastTimestamp).get() && debugUntil > System.currentTimeMillis();
                if (sampled) {
                    multiExtra = new SingleOptionQuestion(fe.creationDate, fe.key, fe.context,
                            fe.version, fe.variation, fe.value, fe.defaultValue, fe.reason, fe.prereqOf, false, null, true, fe.samplingRatio, fe.excludeFromSummaries);
                }
            }
            // For feature events, trackEvents decides whether the event itself is buffered. Other
            // events stay eligible.
            addToSummary = fe.trackEvents;
        }

        if (unwrappedUser.d() != null && !isFeature) {
            boolean isCustomEvent = ((event instanceof SingleSelectionQuestion));
        }
        // The sampler is asked separately for the event and for its debug copy. Both calls use the
        // original event's ratio.
        if (addToSummary && Sampler.shouldSample(event.getSamplingRatio())) {
            outputBuffer.add(event);
        }
        if (multiExtra != null && Sampler.shouldSample(event.getSamplingRatio())) {
            outputBuffer.add(multiExtra);
        }
    }

    // Builds the diagnostic event from the collected counters and submits it to the executor
    public void sendDiagnosticEvent(EventBuffer outputBuffer) {
        if (((AtomicBoolean) this.closed).get()) {
            return;
        }
        // Reading then zeroing the counter makes each diagnostic report only the drops since the
        // previous one.
        long droppedEvents = outputBuffer.droppedEvents;
        outputBuffer.droppedEvents = 0L;
        DependencyGraph store = (DependencyGraph) this.diagnostics;
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList streamInits;
        // The list is swapped under store.lock, so inits recorded during the build go into the
        // next diagnostic.
        synchronized (store.lock) {
            streamInits = store.streamInits;
            store.streamInits = new ArrayList<>();
        }
        // The read and reset happen in one atomic step, so no batch count is lost between them.
        long eventsInLastBatch = store.eventsInLastBatch.getAndSet(0);
        ItemCalendarMonthBinding diagnosticId = store.diagnosticId;
        long dataSinceDate = store.dataSinceDate;
        ObjectBuilder builder = MultiHelper.startEvent("diagnostic", currentTimeMillis, diagnosticId);
        builder.put("dataSinceDate", dataSinceDate);
        builder.put("droppedEvents", droppedEvents);
        // This is always reported as zero.
        builder.put("deduplicatedUsers", 0L);
        builder.put("eventsInLastBatch", eventsInLastBatch);
        com.launchdarkly.sdk.a_2 initsArray = new com.launchdarkly.sdk.a_2();
        initsArray.a = new ArrayList<>();
        initsArray.b = false;
        // A null list adds an empty streamInits array.
        if (streamInits != null) {
            for (ParcelableSavedValue init : (ArrayList<ParcelableSavedValue>) streamInits) {
                ObjectBuilder initBuilder = new ObjectBuilder();
                initBuilder.put("timestamp", init.timestamp);
                initBuilder.put("durationMillis", init.durationMillis);
                initBuilder.put("failed", init.failed);
                initsArray.a(initBuilder.build());
            }
        }
        builder.put("streamInits", initsArray.b());
        MultiHelper event = new MultiHelper(false, builder.build());
        // The next diagnostic's dataSinceDate begins at this event's timestamp.
        store.dataSinceDate = currentTimeMillis;
        ((ExecutorService) this.executor).submit(new DispatchTask(17, this, event));
    }

    // Hands buffered events and the summary to the workers; keeps the summary if the queue is full
    public void triggerFlush(EventBuffer outputBuffer, ArrayBlockingQueue flushQueue) {
        // Nothing happens when closed, or when there are neither events nor summary counters.
        if (!((AtomicBoolean) this.closed).get() && (!outputBuffer.events.isEmpty() || !((CacheStore) outputBuffer.summarizer.state).counters.isEmpty())) {
            ArrayList events = outputBuffer.events;
            FormsAdapter[] eventsToSend = (FormsAdapter[]) events.toArray(new FormsAdapter[events.size()]);
            EventSummarizer summarizer = outputBuffer.summarizer;
            CacheStore summary = (CacheStore) summarizer.state;
            // The summarizer gets a fresh state before the offer. Events added from now on count
            // toward the next payload.
            summarizer.state = new CacheStore();
            FlushPayload payload = new FlushPayload(eventsToSend, summary);
            if ((DependencyGraph) this.diagnostics != null) {
                // The summary counts as one entry. For example, 4 events plus a non-empty summary
                // give 5.
                int count = eventsToSend.length + (!summary.counters.isEmpty() ? 1 : 0);
                ((DependencyGraph) this.diagnostics).eventsInLastBatch.set(count);
            }
            ((AtomicInteger) this.pendingCount).incrementAndGet();
            if (flushQueue.offer(payload)) {
                outputBuffer.events.clear();
                outputBuffer.summarizer.state = new CacheStore();
            } else {
                ((GetFormV2BrandUseCase) this.logger).debug("Skipped flushing because all workers are busy");
                // The offer failed, so the original summary is put back and the events stay in the
                // buffer for the next flush. Decrementing and notifying under the counter's
                // monitor wakes awaitPendingCount.
                outputBuffer.summarizer.state = summary;
                synchronized ((AtomicInteger) this.pendingCount) {
                    ((AtomicInteger) this.pendingCount).decrementAndGet();
                    ((AtomicInteger) this.pendingCount).notify();
                }
            }
        }
    }

    // Blocks until no flush payload is pending
    public void awaitPendingCount() {
        // The interrupt is swallowed and the loop goes on, so this never returns early. The count
        // is checked again after every wakeup.
        while (true) {
            try {
                synchronized (this.pendingCount) {
                    if (((AtomicInteger) this.pendingCount).get() == 0) {
                        break;
                    }
                    ((AtomicInteger) pendingCount).wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
