package com.branelor.media.organization.provider.repository.remote.api.models;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.Arrays;
import java.util.List;

public enum RemoteSectionType {
    /**
     * The first name in each list is listed first; any number of alternative names map to the same
     * type.
     */
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    EVENTS("events"),
    ATHLETICS("scores_schedules", "athletics", "sports"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    /**
     * One alias is the empty string, so an empty feature name maps here.
     */
    SETTINGS("settings", ""),
    PAGES("pages", "about_us", "handbook", "district_policies", "lunch_information", "bus_information", "skyward", "dining2", "athletics2", "events2"),
    FORMS("forms", "report_a_bully", "ask_a_question", "volunteer", "get_involved", "celebrate", "admin_questions", "student_organization_form", "registration_form", "ask_a_teacher", "weather_form", "tech_support"),
    SOCIAL_MEDIA("social_media"),
    /**
     * Has no names, so its feature list is empty.
     */
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<String> features;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private RemoteSectionType(String... featureNames) {
        // The varargs array is copied before wrapping, so later changes to the caller's array do
        // not alter the list.
        this.features = CollectionsKt.listOf(Arrays.copyOf(featureNames, featureNames.length));
    }

    public final List<String> getFeatures() {
        return this.features;
    }
}
