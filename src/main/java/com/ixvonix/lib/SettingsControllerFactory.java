/*
 * Builds a SettingsController from fetched app settings data. It combines that data's URLs and
 * organization id with the core's context, app identifier, installation id, settings store and
 * handler.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.firebase.crashlytics.internal.settings.model.AppSettingsData;

public class SettingsControllerFactory implements SettingsController.Factory {
    public final AppCore core;

    public SettingsControllerFactory(AppCore appCore) {
        this.core = appCore;
    }

    public SettingsController buildSettingsController(AppSettingsData appSettingsData) {
        String reportsUrl = appSettingsData.reportsUrl;
        String ndkReportsUrl = appSettingsData.ndkReportsUrl;
        String organizationId = appSettingsData.organizationId;
        Context context = this.core.context;
        // An optional string resource named com.crashlytics.ApiEndpoint supplies the endpoint. If
        // it is absent, the lookup gives 0 or less and the empty string is used instead.
        int resourceId = ResourceUtils.getResourceId(context, "com.crashlytics.ApiEndpoint", "string");
        String string = resourceId > 0 ? context.getString(resourceId) : "";
        // The two settings objects share the endpoint, app identifier and version string, and
        // differ only in the reports URL they carry.
        ReportsSettings reportsSettings = new ReportsSettings(string, reportsUrl, this.core.appIdentifier, "17.3.0");
        NdkReportsSettings ndkReportsSettings = new NdkReportsSettings(string, ndkReportsUrl, this.core.appIdentifier, "17.3.0");
        CompositeSettingsProvider settingsProvider = new CompositeSettingsProvider(reportsSettings, ndkReportsSettings);
        // The settings key is derived from the same settings data through SettingsKeyFactory.
        return new SettingsController(organizationId, this.core.environment.installationId, SettingsKeyFactory.createKey(appSettingsData), this.core.settingsStore, settingsProvider, this.core.settingsHandler);
    }
}
