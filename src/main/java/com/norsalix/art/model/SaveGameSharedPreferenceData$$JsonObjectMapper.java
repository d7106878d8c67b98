package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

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
		if ("app_last_launch_timestamp".equals(fieldName)) {
			object.setAppLastLaunchTimestamp(parser.getValueAsLong());
		} else if ("reward_loading_dialog_when_painting_shown".equals(fieldName)) {
			object.setRewardLoadingDialogWhenPaintingShown(parser.getBooleanValue());
		}
	}

	@Override
	public void serialize(SaveGameSharedPreferenceData object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			gen.writeStartObject();
		}
		gen.writeFieldName("app_last_launch_timestamp");
		gen.writeNumber(object.getAppLastLaunchTimestamp());
		gen.writeFieldName("reward_loading_dialog_when_painting_shown");
		gen.writeBoolean(object.getRewardLoadingDialogWhenPaintingShown());
		if (writeStartAndEnd) {
			gen.writeEndObject();
		}
	}
}
