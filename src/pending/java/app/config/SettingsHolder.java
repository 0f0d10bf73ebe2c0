package app.config;

import collect.DefaultEntries;
import collect.ImmutableList;

import java.util.List;

import util.TimeMath;

public final class SettingsHolder {

    public final ImmutableList settings;

    public SettingsHolder(final List settings) {
        this.settings = ImmutableList.copyOf(settings);
    }

    /**
     * Built before the static block below runs, because static initializers run in textual order.
     */
    static final public SettingsHolder defaultInstance = new SettingsHolder(DefaultEntries.INSTANCE);

    static {
        // Both results are discarded; these calls run once at class load.
        TimeMath.format(0);
        TimeMath.format(1);
    }
}
