/*
 * Turns an object into text through a JsonWriter2 set up with the WriterConfig's format, indent,
 * line break and escaping.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class ObjectWriter implements ObjectSerializer {

    public final WriterConfig config;

    public ObjectWriter(WriterConfig config) {
        this.config = config;
    }

    @Override
    public String serialize(Object object) {
        StringWriter writer = new StringWriter();
        // An IOException is dropped, so the result is whatever text had been written before it.
        try {
            writeTo(object, writer);
        } catch (IOException ignored) {
        }
        return writer.toString();
    }

    @Override
    public void writeTo(Object object, Writer writer) throws IOException {
        JsonWriter2 jsonWriter = new JsonWriter2(writer, config.format, config.indent, config.lineBreak, config.escaping);
        jsonWriter.writeValue(object, false);
        jsonWriter.finish();
        // The writer is flushed but not closed, so the caller keeps ownership of it.
        jsonWriter.out.flush();
    }
}
