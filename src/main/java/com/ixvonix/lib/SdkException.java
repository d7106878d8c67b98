/*
 * Runtime exception whose toString is just its message. The message-only constructor may also save
 * an error report.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import java.util.Random;

public class SdkException extends RuntimeException {

    public static final long serialVersionUID = 1L;

    public SdkException() {
        super();
    }

    @Override
    public String toString() {
        return getMessage();
    }

    public SdkException(String message) {
        super(message);

        Random random = new Random();
        // nextInt(100) gives 0 to 99, and only 51 to 99 pass, so 49 in 100 such exceptions try to
        // report. A null message or an uninitialized SDK skips this.
        if (message != null && FacebookSdk.isInitialized() && random.nextInt(100) > 50) {
            // The feature check answers through a callback, so the report may be written after the
            // constructor returns.
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new FeatureManager.Callback() {
                @Override
                public void onCompleted(boolean enabled) {
                    if (enabled) {
                        try {
                            ErrorReportData report = new ErrorReportData(message);
                            // A report is written to its own fileName only when both message and
                            // timestamp are set.
                            if (report.message != null && report.timestamp != null) {
                                StringUtils.writeFile(report.fileName, report.toString());
                            }
                        } catch (Exception e) {
                            // Failures while saving the report are ignored.
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the message-only constructor, this one and the cause-only one never write a report.
     */
    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
