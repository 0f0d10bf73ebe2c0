package app.config;

import com.google.common.collect.ImmutableList;

import java.util.List;

import androidx.media3.common.util.Util;

public final class SettingsHolder {

    public final ImmutableList settings;

    public SettingsHolder(final List settings) {
        this.settings = ImmutableList.copyOf(settings);
    }

    /**
     * Built before the static block below runs, because static initializers run in textual order.
     */
    static final public SettingsHolder defaultInstance = new SettingsHolder(ImmutableList.of());

    static {
        // Both results are discarded; these calls run once at class load.
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }
}
