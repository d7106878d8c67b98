/*
 * Runs one prediction for a clicked event as a Runnable. It resolves and lowercases the app name,
 * builds dense features from the JSON params and a text feature from the event name and the
 * predictor's screen name, then asks PredictionModel for a label. The label is saved under logKey,
 * and any label other than "other" is passed to ClickPredictor.processPrediction with the same
 * dense features. CrashGuard can skip the whole task or the screen-name read, and non-Exception
 * throwables go to CrashGuard.handleThrowable.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

public class PredictionTask implements Runnable {
    public final ClickPredictor predictor;
    public final JSONObject params;
    public final String eventName;
    public final String logKey;

    public PredictionTask(ClickPredictor predictor, JSONObject params, String eventName, String logKey) {
        this.predictor = predictor;
        this.params = params;
        this.eventName = eventName;
        this.logKey = logKey;
    }

    @Override
    public void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            Context context = FacebookSdk.getApplicationContext();
            // The name comes from FacebookSdk first, then from the app label. A labelRes of 0
            // means there is no string resource, so nonLocalizedLabel is used instead. If any of
            // this throws, str stays "".
            String str = "";
            try {
                String appName = FacebookSdk.getApplicationName();
                if (appName == null) {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    int stringId = applicationInfo.labelRes;
                    if (stringId == 0) {
                        str = applicationInfo.nonLocalizedLabel.toString();
                    } else {
                        str = context.getString(stringId);
                    }
                } else {
                    str = appName;
                }
            } catch (Exception e) {
            }
            str = str.toLowerCase();
            // The lowercased app name is what both feature extractors receive as their language
            // argument.
            String language = str;
            float[] denseData = FeatureExtraction.getDenseFeatures(params, language);
            String task = "other";
            // screenName stays null when ClickPredictor is flagged as crashing or the read throws,
            // and the text feature is built with null.
            String screenName = null;
            if (!CrashGuard.isCrashing(ClickPredictor.class)) {
                try {
                    screenName = predictor.screenName;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(th, ClickPredictor.class);
                }
            }
            String model = FeatureExtraction.getTextFeature(eventName, screenName, language);
            String[] query = new String[]{model};
            // Without dense features nothing is predicted or saved, even though the text feature
            // has already been built.
            if (denseData == null) {
                return;
            }
            float[][] featureData = {denseData};
            String[] res = PredictionModel.predict(2, featureData, query);
            if (res == null) {
                return;
            }
            // Only the first element of the result is used as the label.
            String event = res[0];
            SuggestedEventsStore.saveSuggestedEvent(logKey, event);
            // An "other" label is still saved to the store but is not processed.
            if (!event.equals(task)) {
                ClickPredictor.processPrediction(event, eventName, denseData);
            }
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }
    }
}
