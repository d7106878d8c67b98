/*
 * Converts SaveGameSettingsData to and from JSON with Jackson's streaming API, using one key for
 * each of the five settings. parse reads one object field by field through parseField and ignores
 * unknown keys. serialize writes every setting on each call.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaveGameSettingsData$$JsonObjectMapper extends JsonMapper<SaveGameSettingsData> {

	@Override
	public SaveGameSettingsData parse(JsonParser parser) throws IOException {
		SaveGameSettingsData object = new SaveGameSettingsData();
		if (parser.currentToken() == null) {
			parser.nextToken();
		}
		// Anything other than an object is skipped and gives null.
		if (parser.currentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.currentName();
			parser.nextToken();
			this.parseField(object, key, parser);
			// Unknown keys whose values are objects or arrays are skipped here, so the loop stays
			// on field names.
			parser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(SaveGameSettingsData object, String fieldName, JsonParser parser) throws IOException {
		// Keys missing from the JSON keep the no-argument constructor's defaults: highlightArea 3
		// and every flag true. Jackson's getBooleanValue and getIntValue throw when the token has
		// the wrong type.
		if ("fill_animation".equals(fieldName)) {
			object.setFillAnimation(parser.getBooleanValue());
		} else if ("finish_vibration".equals(fieldName)) {
			object.setFinishVibration(parser.getBooleanValue());
		} else if ("highlight_area".equals(fieldName)) {
			object.setHighlightArea(parser.getIntValue());
		} else if ("show_complete_in_library".equals(fieldName)) {
			object.setShowCompleteInLibrary(parser.getBooleanValue());
		} else if ("show_double_hints_gift".equals(fieldName)) {
			object.setShowDoubleHintsGift(parser.getBooleanValue());
		}
	}

	@Override
	public void serialize(SaveGameSettingsData object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			gen.writeStartObject();
		}
		// The five values are primitives and cannot be null, so every key is always written,
		// unlike the list mappers.
		boolean value = object.getFillAnimation();
		gen.writeFieldName("fill_animation");
		gen.writeBoolean(value);
		value = object.getFinishVibration();
		gen.writeFieldName("finish_vibration");
		gen.writeBoolean(value);
		int highlightArea = object.getHighlightArea();
		gen.writeFieldName("highlight_area");
		gen.writeNumber(highlightArea);
		value = object.getShowCompleteInLibrary();
		gen.writeFieldName("show_complete_in_library");
		gen.writeBoolean(value);
		value = object.getShowDoubleHintsGift();
		gen.writeFieldName("show_double_hints_gift");
		gen.writeBoolean(value);
		if (writeStartAndEnd) {
			gen.writeEndObject();
		}
	}
}
