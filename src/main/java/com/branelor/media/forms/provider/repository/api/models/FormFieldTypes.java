package com.branelor.media.forms.provider.repository.api.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept from shrinking so Gson can still map these constants by reflection.
 */
@Keep
public enum FormFieldTypes {
    /**
     * Gson maps the lowercase snake_case JSON value to the constant; a type string not listed here
     * matches no constant.
     */
    @SerializedName("input_field")
    INPUT_FIELD,
    @SerializedName("text_separator")
    TEXT_SEPARATOR,
    @SerializedName("date_field")
    DATE_FIELD,
    @SerializedName("dropdown_field")
    DROPDOWN_FIELD,
    @SerializedName("yes_no_field")
    YES_NO_FIELD,
    @SerializedName("email_field")
    EMAIL_FIELD,
    @SerializedName("phone_field")
    PHONE_FIELD,
    @SerializedName("checkbox_field")
    CHECKBOX_FIELD,
    @SerializedName("website_field")
    WEBSITE_FIELD;

    /**
     * Built once from values(); getEntries returns the same list each time.
     */
    private static final EnumEntries<FormFieldTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FormFieldTypes> getEntries() {
        return $ENTRIES;
    }
}
