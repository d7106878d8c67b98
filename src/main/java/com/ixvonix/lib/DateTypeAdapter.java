/*
 * Gson adapter that writes java.sql.Date as text in the pattern MMM d, yyyy and reads that text
 * back. JSON null maps to null in both directions.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public final class DateTypeAdapter extends TypeAdapter<Date> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Matches the exact raw type only. Returning null lets Gson try other factories for any
      // other type.
      if (typeToken.getRawType() == Date.class) {
        return (TypeAdapter<T>) new DateTypeAdapter();
      }
      return null;
    }
  };
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public void write(JsonWriter jsonWriter, Date date) throws IOException {
    // SimpleDateFormat keeps mutable state, so every format and parse call holds this adapter's
    // lock.
    synchronized (this) {
      jsonWriter.value(date == null ? null : this.format.format(date));
    }
  }

  @Override
  public Date read(JsonReader jsonReader) throws IOException {
    synchronized (this) {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      try {
        return new Date(this.format.parse(jsonReader.nextString()).getTime());
      } catch (ParseException e) {
        // Text that does not match the pattern surfaces as a Gson syntax error; month names follow
        // the default locale.
        throw new JsonSyntaxException(e);
      }
    }
  }
}
