/*
 * Converts SaveGameSharedPreferenceData to and from JSON in a null-aware way. parse reads one
 * object, parseField maps each known key to a setter, and serialize writes back only the fields
 * that are set. A missing key and a JSON null both leave a field null, and a null field produces
 * no key, so absence survives a round trip. Timestamps become Long, flags Boolean, install_channel
 * a String, and task_id_set_shown_enter_ad a list of strings.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SaveGameSharedPreferenceData$$JsonObjectMapper extends JsonMapper<SaveGameSharedPreferenceData> {

	@Override
	public SaveGameSharedPreferenceData parse(JsonParser parser) throws IOException {
		SaveGameSharedPreferenceData object = new SaveGameSharedPreferenceData();
		if (parser.currentToken() == null) {
			parser.nextToken();
		}
		// Returns null when the input is not a JSON object.
		if (parser.currentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		// Keys are matched by name, so their order in the input does not matter. After each value,
		// skipChildren passes over any object or array that parseField did not consume, for
		// example an unknown "extra":{"a":1}.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.currentName();
			parser.nextToken();
			this.parseField(object, key, parser);
			parser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(SaveGameSharedPreferenceData object, String fieldName, JsonParser parser) throws IOException {
		// A JSON null leaves the field null.
		if ("app_last_launch_timestamp".equals(fieldName)) {
			// Only VALUE_NULL gives null; any other token goes through getValueAsLong(). So "12"
			// gives 12, and an unreadable value such as "abc" gives 0 rather than null.
			object.setAppLastLaunchTimestamp(parser.currentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(parser.getValueAsLong()));
		} else if ("app_last_local_push_timestamp".equals(fieldName)) {
			object.setAppLastLocalPushTimestamp(parser.currentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(parser.getValueAsLong()));
		} else if ("hint_guide_shown".equals(fieldName)) {
			// getValueAsBoolean() reads true and false directly and a non-zero integer as true. So
			// 1 gives true, while "yes" or 0 gives false.
			object.setHintGuideShown(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("install_channel".equals(fieldName)) {
			// getValueAsString(null) turns a JSON null, object or array into null and any other
			// scalar into its text, so 42 becomes "42".
			object.setInstallChannel(parser.getValueAsString(null));
		} else if ("last_christmas_promotion_timestamp".equals(fieldName)) {
			object.setLastChristmasPromotionTimestamp(parser.currentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(parser.getValueAsLong()));
		} else if ("long_press_guide_shown".equals(fieldName)) {
			object.setLongPressGuideShown(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("paint_guide_shown".equals(fieldName)) {
			object.setPaintGuideShown(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("privacy_policy_dialog_agreed".equals(fieldName)) {
			object.setPrivacyPolicyDialogAgreed(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("reward_loading_dialog_when_painting_shown".equals(fieldName)) {
			object.setRewardLoadingDialogWhenPaintingShown(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("start_paint_guide_shown".equals(fieldName)) {
			object.setStartPaintGuideShown(parser.currentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(parser.getValueAsBoolean()));
		} else if ("task_id_set_shown_enter_ad".equals(fieldName)) {
			// A non-array value sets null, while [] sets an empty list, which serialize writes
			// back as []. Null elements are dropped, duplicates are kept, and numbers become their
			// text.
			if (parser.currentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					String value = parser.getValueAsString(null);
					if (value != null) {
						collection.add(value);
					}
				}
				object.setTaskIdSetShownEnterAd(collection);
			} else {
				object.setTaskIdSetShownEnterAd(null);
			}
		}
	}

	@Override
	public void serialize(SaveGameSharedPreferenceData object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
		// Fields are written in the same alphabetical key order in which parseField tests them. An
		// empty list still yields its key with [].
		if (writeStartAndEnd) {
			gen.writeStartObject();
		}
		// No key is written for a null field.
		if (object.getAppLastLaunchTimestamp() != null) {
			gen.writeNumberField("app_last_launch_timestamp", object.getAppLastLaunchTimestamp());
		}
		if (object.getAppLastLocalPushTimestamp() != null) {
			gen.writeNumberField("app_last_local_push_timestamp", object.getAppLastLocalPushTimestamp());
		}
		if (object.getHintGuideShown() != null) {
			gen.writeBooleanField("hint_guide_shown", object.getHintGuideShown());
		}
		if (object.getInstallChannel() != null) {
			gen.writeStringField("install_channel", object.getInstallChannel());
		}
		if (object.getLastChristmasPromotionTimestamp() != null) {
			gen.writeNumberField("last_christmas_promotion_timestamp", object.getLastChristmasPromotionTimestamp());
		}
		if (object.getLongPressGuideShown() != null) {
			gen.writeBooleanField("long_press_guide_shown", object.getLongPressGuideShown());
		}
		if (object.getPaintGuideShown() != null) {
			gen.writeBooleanField("paint_guide_shown", object.getPaintGuideShown());
		}
		if (object.getPrivacyPolicyDialogAgreed() != null) {
			gen.writeBooleanField("privacy_policy_dialog_agreed", object.getPrivacyPolicyDialogAgreed());
		}
		if (object.getRewardLoadingDialogWhenPaintingShown() != null) {
			gen.writeBooleanField("reward_loading_dialog_when_painting_shown", object.getRewardLoadingDialogWhenPaintingShown());
		}
		if (object.getStartPaintGuideShown() != null) {
			gen.writeBooleanField("start_paint_guide_shown", object.getStartPaintGuideShown());
		}
		if (object.getTaskIdSetShownEnterAd() != null) {
			gen.writeFieldName("task_id_set_shown_enter_ad");
			gen.writeStartArray();
			// Null entries are skipped, matching parse, which never adds them.
			for (String value : object.getTaskIdSetShownEnterAd()) {
				if (value != null) {
					gen.writeString(value);
				}
			}
			gen.writeEndArray();
		}
		if (writeStartAndEnd) {
			gen.writeEndObject();
		}
	}
}
