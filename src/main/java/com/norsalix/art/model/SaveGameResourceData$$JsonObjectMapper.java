/*
 * Converts SaveGameResourceData to and from JSON with LoganSquare on Jackson's streaming API. The
 * only key, resource_list, is read and written as an array whose elements go through the
 * ResourceState mapper, which is looked up once when the class loads. parse hands each field to
 * parseField and ignores any other key.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.ResourceState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameResourceData$$JsonObjectMapper extends JsonMapper<SaveGameResourceData> {
	private static final JsonMapper<ResourceState> COM_PIXEL_ART_DATABASE_ENTITY_RESOURCESTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceState.class);

	@Override
	public SaveGameResourceData parse(JsonParser parser) throws IOException {
		SaveGameResourceData object = new SaveGameResourceData();
		if (parser.currentToken() == null) {
			parser.nextToken();
		}
		// Non-object input, including JSON null, is skipped and gives null rather than an empty
		// instance.
		if (parser.currentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.currentName();
			parser.nextToken();
			this.parseField(object, key, parser);
			// Skips the value of any unknown key that is an object or array, so the loop stays on
			// field names.
			parser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(SaveGameResourceData object, String fieldName, JsonParser parser) throws IOException {
		if ("resource_list".equals(fieldName)) {
			// A value that is not an array, such as null, leaves the list null rather than empty.
			if (parser.currentToken() == JsonToken.START_ARRAY) {
				ArrayList<ResourceState> objectSet = new ArrayList<>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					objectSet.add(COM_PIXEL_ART_DATABASE_ENTITY_RESOURCESTATE__JSONOBJECTMAPPER.parse(parser));
				}
				object.setResourceList(objectSet);
			} else {
				object.setResourceList(null);
			}
		}
	}

	@Override
	public void serialize(SaveGameResourceData object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			gen.writeStartObject();
		}
		List<ResourceState> resourceList = object.getResourceList();
		// A null list writes no key at all, an empty list writes [], and null elements are left
		// out of the array.
		if (resourceList != null) {
			gen.writeFieldName("resource_list");
			gen.writeStartArray();
			for (ResourceState elem : resourceList) {
				if (elem != null) {
					COM_PIXEL_ART_DATABASE_ENTITY_RESOURCESTATE__JSONOBJECTMAPPER.serialize(elem, gen, true);
				}
			}
			gen.writeEndArray();
		}
		if (writeStartAndEnd) {
			gen.writeEndObject();
		}
	}
}
