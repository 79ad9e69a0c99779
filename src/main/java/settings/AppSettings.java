/*
 * An unchanging bundle of crash report settings: an expiry time, session limits, collection flags,
 * and the on-demand upload rate and backoff values, all fixed at construction.
 */
package settings;

import resource.FeatureFlags;
import session.SessionLimits;

/** Report settings: when they expire, the session limits, the features and the upload pacing. */
public final class AppSettings {

    /**
     * Nothing in this class reads it; checking for expiry is left to its users.
     */
    public final long expiresAt;
    public final SessionLimits sessionLimits;
    public final FeatureFlags featureFlags;
    public final double onDemandUploadRatePerMinute;
    /**
     * Stored with a step length in seconds; this class does not combine the two.
     */
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAt, SessionLimits sessionLimits, FeatureFlags featureFlags, double onDemandUploadRatePerMinute,
                       double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.sessionLimits = sessionLimits;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
