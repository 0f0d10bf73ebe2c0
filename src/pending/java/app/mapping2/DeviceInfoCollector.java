package app.mapping2;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import text.Strings;

public final class DeviceInfoCollector extends RuntimeComponent {
    public AccountManager accountManager;
    public long offsetMinutes;
    public String localeTag;
    public long lastUpdate;
    public Boolean flag;

    @Override
    public final boolean initialize() {
        Calendar calendar = Calendar.getInstance();
        // The offset includes daylight saving. For example, a zone offset of 3600000 ms plus a DST
        // offset of 3600000 ms gives 120 minutes.
        long timezoneOffset = TimeUnit.MINUTES.convert(
                calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        this.offsetMinutes = timezoneOffset;
        Locale locale = Locale.getDefault();
        // Both parts are lowercased in the English locale, so the result looks like "en-us". An
        // empty country gives "en-".
        this.localeTag = Strings.concat(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
        return false;
    }

    public DeviceInfoCollector(MeasurementRuntime n0) {
        super(n0);
    }
}
