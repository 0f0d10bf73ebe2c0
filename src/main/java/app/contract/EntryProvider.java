package app.contract;

import store.StoreHolder;

/**
 * Exposes a single entry loader on top of the store holder contract.
 */
public interface EntryProvider extends StoreHolder {
    ActivityTracker loadEntry();
}
