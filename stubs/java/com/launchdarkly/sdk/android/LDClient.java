// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** A flag client for one environment, over the environment's local store. */
public class LDClient {
    public static final Object initLock = new Object();
    /** The clients by environment name, set once by the first initialization. */
    public static Map<String, LDClient> instances;
    /** Applied to every client's context after its decorator; set once with the clients. */
    public static ContextModifier contextMapper;
    public static Object storeWrapper;
    private static LDLogger sharedLogger;

    public static LDLogger initLogging(LdConfig config) {
        return getSharedLogger();
    }

    public static LDLogger getSharedLogger() {
        synchronized (initLock) {
            if (sharedLogger == null) {
                sharedLogger = new LDLogger(new LogAdapter());
            }
            return sharedLogger;
        }
    }

    public final ConnectionManager connectionManager = new ConnectionManager();
    public final EventProcessorHolder eventProcessorHolder;
    final PlatformState platformState;
    final TaskExecutor taskExecutor;
    final LdConfig config;
    final String mobileKey;
    final String environmentName;
    private volatile LDContext context;

    public LDClient(PlatformState platformState, ContextDecorator decorator, TaskExecutor taskExecutor,
            EnvironmentStore store, LDContext context, LdConfig config, String mobileKey, String environmentName)
            throws LaunchDarklyException {
        this.platformState = platformState;
        this.taskExecutor = taskExecutor;
        LDContext decorated = decorator.decorate(context);
        this.context = contextMapper != null ? contextMapper.modifyContext(decorated) : decorated;
        this.config = config;
        this.mobileKey = mobileKey;
        this.environmentName = environmentName;
        this.eventProcessorHolder = new EventProcessorHolder(new EventProcessor(config.events.capacity, getSharedLogger()));
    }

    /** Switches the client to a new context; flags come from the same local store, so it is done at once. */
    public Future<Void> identify(LDContext context) {
        this.context = context;
        eventProcessorHolder.processor.inbox.offer(new EventMessage(1, new IdentifyEvent(System.currentTimeMillis(), context), false));
        return CompletableFuture.completedFuture(null);
    }

    /** Starts the client's data source; the local store needs no connection, so it reports at once. */
    public static final class ConnectionManager {
        public final AtomicBoolean closed = new AtomicBoolean(false);
        public final AtomicBoolean started = new AtomicBoolean(false);

        public boolean start(boolean foreground, InitCallback callback) {
            callback.onSuccess();
            return true;
        }
    }

    public static final class EventProcessorHolder {
        public final EventProcessor processor;

        EventProcessorHolder(EventProcessor processor) {
            this.processor = processor;
        }
    }

    /** Holds analytics events in a bounded inbox; the stand-in sends them nowhere. */
    public static final class EventProcessor {
        public final AtomicBoolean closed = new AtomicBoolean(false);
        public final BlockingQueue<EventMessage> inbox;
        public boolean inboxFullReported;
        public final LDLogger logger;

        EventProcessor(int capacity, LDLogger logger) {
            this.inbox = new ArrayBlockingQueue<>(capacity);
            this.logger = logger;
        }
    }
}
