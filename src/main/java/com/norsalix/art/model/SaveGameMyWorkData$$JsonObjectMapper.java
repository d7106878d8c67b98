/*
 * Converts SaveGameMyWorkData to and from JSON with LoganSquare on Jackson's streaming parser and
 * generator. parse walks the fields of one JSON object and hands each value to parseField, which
 * fills execute_list and resource_list by passing each array element to the ExecuteState or
 * ResourceState mapper. serialize writes the same two keys through those mappers. Both element
 * mappers are looked up once when the class loads and are shared by every call.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameMyWorkData$$JsonObjectMapper extends JsonMapper<SaveGameMyWorkData> {
	private static final JsonMapper<ResourceState> COM_PIXEL_ART_DATABASE_ENTITY_RESOURCESTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceState.class);

	private static final JsonMapper<ExecuteState> COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExecuteState.class);

	@Override
	public SaveGameMyWorkData parse(JsonParser parser) throws IOException {
		SaveGameMyWorkData object = new SaveGameMyWorkData();
		// A parser that has not been advanced yet is moved onto its first token, so callers may
		// pass it either fresh or already on the opening brace.
		if (parser.currentToken() == null) {
			parser.nextToken();
		}
		// Any value other than an object, for example a JSON null or an array, is skipped as a
		// whole and yields null instead of an empty instance.
		if (parser.currentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.currentName();
			parser.nextToken();
			this.parseField(object, key, parser);
			// parseField ignores unknown keys, so an unread nested object or array is skipped
			// here; this keeps the next nextToken on a field name. After a consumed list the
			// current token is END_ARRAY, and the skip does nothing.
			parser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(SaveGameMyWorkData object, String fieldName, JsonParser parser) throws IOException {
		if ("execute_list".equals(fieldName)) {
			// A non-array value such as JSON null sets the list to null, not to an empty list.
			if (parser.currentToken() == JsonToken.START_ARRAY) {
				ArrayList<ExecuteState> objectSet = new ArrayList<>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					objectSet.add(COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.parse(parser));
				}
				object.setExecuteList(objectSet);
			} else {
				object.setExecuteList(null);
			}
		} else if ("resource_list".equals(fieldName)) {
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
	public void serialize(SaveGameMyWorkData object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			gen.writeStartObject();
		}
		List<ExecuteState> executeList = object.getExecuteList();
		// A null list omits the key, so parsing it back leaves the field null. An empty list is
		// written as []. Null elements are dropped, so a list of three holding one null writes two
		// objects.
		if (executeList != null) {
			gen.writeFieldName("execute_list");
			gen.writeStartArray();
			for (ExecuteState elem : executeList) {
				if (elem != null) {
					COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.serialize(elem, gen, true);
				}
			}
			gen.writeEndArray();
		}
		List<ResourceState> resourceList = object.getResourceList();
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
