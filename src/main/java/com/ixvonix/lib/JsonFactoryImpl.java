package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.lang.ref.SoftReference;
import com.fasterxml.jackson.core.sym.ByteQuadsCanonicalizer;
import com.fasterxml.jackson.core.sym.CharsToNameCanonicalizer;
import com.fasterxml.jackson.core.io.IOContext;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.TokenStreamFactory;
import com.fasterxml.jackson.core.util.BufferRecycler;
import com.fasterxml.jackson.core.util.BufferRecyclers;
import com.fasterxml.jackson.core.json.ByteSourceJsonBootstrapper;
import com.fasterxml.jackson.core.json.JsonGeneratorImpl;
import com.fasterxml.jackson.core.json.ReaderBasedJsonParser;
import com.fasterxml.jackson.core.util.ThreadLocalBufferManager;
import com.fasterxml.jackson.core.json.UTF8JsonGenerator;
import com.fasterxml.jackson.core.json.WriterBasedJsonGenerator;

/**
 * Factory for JSON parsers and generators. Holds the root symbol tables
 * and the feature flags that every created parser or generator uses.
 */
public class JsonFactoryImpl
    extends TokenStreamFactory
    implements Serializable
{
    private static final long serialVersionUID = 2L;

    /**
     * Default set of factory features that are enabled.
     */
    public final static int DEFAULT_FACTORY_FEATURES;

    /**
     * Default set of parser features that are enabled.
     */
    public final static int DEFAULT_PARSER_FEATURES;

    /**
     * Default set of generator features that are enabled.
     */
    public final static int DEFAULT_GENERATOR_FEATURES;

    /**
     * Default separator written between root-level values.
     */
    public final static SerializableString DEFAULT_ROOT_VALUE_SEPARATOR;

    static {
        int[] factoryFeatures = EnumSupport.com$fasterxml$jackson$core$JsonFactory$Feature$s$values();
        int factoryFlags = 0;
        // Only the first 4 entries are read, so the array must hold at least that many. Each
        // default-on feature sets bit 1 << ordinal; ordinal 2 gives 4.
        for (int i = 0; i < 4; i++) {
            int feature = factoryFeatures[i];
            if (EnumSupport.enabledByDefault(feature)) {
                factoryFlags |= 1 << EnumSupport.ordinal(feature);
            }
        }
        DEFAULT_FACTORY_FEATURES = factoryFlags;
        JsonParser.Feature[] parserFeatures = JsonParser.Feature.values();
        int parserFlags = 0;
        // Only the first 15 parser features are read. Each default-on feature ORs in its own mask
        // bit.
        for (int i = 0; i < 15; i++) {
            JsonParser.Feature feature = parserFeatures[i];
            if (feature._defaultState) {
                parserFlags |= feature._mask;
            }
        }
        DEFAULT_PARSER_FEATURES = parserFlags;
        DEFAULT_GENERATOR_FEATURES = JsonGenerator.Feature.collectDefaults();
        DEFAULT_ROOT_VALUE_SEPARATOR = DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR;
    }

    /**
     * Root symbol table shared by character-based parsers.
     */
    public final transient CharsToNameCanonicalizer _charSymbols = CharsToNameCanonicalizer.createRoot();

    /**
     * Root symbol table shared by byte-based parsers.
     */
    public final transient ByteQuadsCanonicalizer _byteSymbols = ByteQuadsCanonicalizer.createRoot();

    /**
     * Currently enabled factory features.
     */
    public int _factoryFeatures = DEFAULT_FACTORY_FEATURES;

    /**
     * Currently enabled parser features.
     */
    public int _parserFeatures = DEFAULT_PARSER_FEATURES;

    /**
     * Currently enabled generator features.
     */
    public int _generatorFeatures = DEFAULT_GENERATOR_FEATURES;

    /**
     * Separator written between root-level values by created generators.
     */
    public SerializableString _rootValueSeparator = DEFAULT_ROOT_VALUE_SEPARATOR;

    /**
     * Codec handed to every created parser and generator.
     */
    public ObjectCodec _objectCodec;

    /**
     * Highest character left unescaped by generators; 0 or less leaves the generator default.
     */
    public int _maximumNonEscapedChar;

    /**
     * Character used to quote names and strings in generated output.
     */
    public final char _quoteChar;

    public JsonFactoryImpl() {
        this(null);
    }

    public JsonFactoryImpl(ObjectCodec oc) {
        _objectCodec = oc;
        // Generators quote with '"' unless a copy carries over another character.
        _quoteChar = '"';
    }

    /**
     * Copies the configuration of {@code src}; symbol tables are created fresh.
     */
    public JsonFactoryImpl(JsonFactoryImpl src, ObjectCodec codec) {
        // Symbol tables are not copied. The field initializers give the new instance its own
        // roots.
        _objectCodec = codec;

        _factoryFeatures = src._factoryFeatures;
        _parserFeatures = src._parserFeatures;
        _generatorFeatures = src._generatorFeatures;

        _rootValueSeparator = src._rootValueSeparator;

        _maximumNonEscapedChar = src._maximumNonEscapedChar;
        _quoteChar = src._quoteChar;
    }

    /**
     * Creates the {@link IOContext} for a new parser or generator.
     * With factory feature 4 set, one buffer recycler is reused per thread.
     */
    public IOContext createContext(Object srcRef, boolean resourceManaged)
    {
        BufferRecycler recycler;
        if (EnumSupport.enabledIn(4, _factoryFeatures)) {
            // A SoftReference lets the garbage collector drop an idle recycler under memory
            // pressure. A new one is then built on the next call.
            SoftReference<BufferRecycler> softRef = BufferRecyclers._recyclerRef.get();
            recycler = (softRef == null) ? null : softRef.get();
            if (recycler == null) {
                recycler = new BufferRecycler();
                ThreadLocalBufferManager tracker = BufferRecyclers._bufferRecyclerTracker;
                SoftReference<BufferRecycler> newRef;
                if (tracker != null) {
                    // Registering with the queue lets cleared references be found and dropped from
                    // the tracking map.
                    newRef = new SoftReference<>(recycler, tracker._refQueue);
                    tracker._trackedRecyclers.put(newRef, Boolean.TRUE);
                    // forget references that the garbage collector has already cleared
                    while (true) {
                        SoftReference<?> cleared = (SoftReference<?>) tracker._refQueue.poll();
                        if (cleared == null) {
                            break;
                        }
                        tracker._trackedRecyclers.remove(cleared);
                    }
                } else {
                    newRef = new SoftReference<>(recycler);
                }
                // Stored per thread, so later contexts on this thread reuse this recycler.
                BufferRecyclers._recyclerRef.set(newRef);
            }
        } else {
            // Without the feature, every context gets its own recycler and nothing is shared.
            recycler = new BufferRecycler();
        }
        return new IOContext(recycler, srcRef, resourceManaged);
    }

    /**
     * Creates a generator writing characters to the given writer.
     */
    public JsonGenerator createGenerator(Writer out, IOContext ctxt)
        throws IOException
    {
        JsonGeneratorImpl gen = new WriterBasedJsonGenerator(ctxt, _generatorFeatures, _objectCodec, out, _quoteChar);
        int maxNonEscaped = _maximumNonEscapedChar;
        if (maxNonEscaped > 0) {
            gen.setHighestNonEscapedChar(maxNonEscaped);
        }
        SerializableString rootSep = _rootValueSeparator;
        // This is an identity test: only a separator object other than the default instance is
        // pushed to the generator.
        if (rootSep != DEFAULT_ROOT_VALUE_SEPARATOR) {
            gen._rootValueSeparator = rootSep;
        }
        return gen;
    }

    /**
     * Creates a parser over a character buffer.
     * 
     * @param data Buffer that contains data to parse
     * @param offset Offset of the first character within buffer
     * @param len Length of content to parse within buffer
     * @param ctxt I/O context to use
     * @param bufferRecyclable Whether input buffer is managed by `ctxt`
     *
     * @return Parser constructed
     */
    public JsonParser _createContentParser(char[] data, int offset, int len, IOContext ctxt,
            boolean bufferRecyclable)
        throws IOException
    {
        // The end index is offset + len; offset 10 with len 5 parses up to index 15. Each parser
        // gets a child of the shared root table.
        return new ReaderBasedJsonParser(ctxt, _parserFeatures, null, _objectCodec,
                _charSymbols.makeChild(_factoryFeatures),
                data, offset, offset+len, bufferRecyclable);
    }

    /**
     * Creates a UTF-8 generator writing to the given byte stream.
     */
    public JsonGenerator createGenerator(OutputStream out)
        throws IOException
    {
        // false -> we won't manage the stream unless explicitly directed to
        IOContext ctxt = createContext(out, false);
        // encoding 1: UTF-8
        ctxt._encoding = 1;
        JsonGeneratorImpl gen = new UTF8JsonGenerator(ctxt, _generatorFeatures, _objectCodec, out, _quoteChar);
        int maxNonEscaped = _maximumNonEscapedChar;
        if (maxNonEscaped > 0) {
            gen.setHighestNonEscapedChar(maxNonEscaped);
        }
        SerializableString rootSep = _rootValueSeparator;
        if (rootSep != DEFAULT_ROOT_VALUE_SEPARATOR) {
            gen._rootValueSeparator = rootSep;
        }

        return gen;
    }

    /**
     * Creates a parser reading the given byte stream.
     */
    public JsonParser createParser(InputStream in)
        throws IOException, JsonParseException
    {
        // false means the caller keeps ownership of the stream.
        IOContext ctxt = createContext(in, false);
        return new ByteSourceJsonBootstrapper(ctxt, in)
                .constructParser(_parserFeatures, _objectCodec,
                        _byteSymbols, _charSymbols, _factoryFeatures);
    }

    /**
     * Creates a parser reading the given character stream.
     */
    public JsonParser createParser(Reader r)
        throws IOException, JsonParseException
    {
        // false -> we do NOT own Reader (did not create it)
        IOContext ctxt = createContext(r, false);
        return new ReaderBasedJsonParser(ctxt, _parserFeatures, r, _objectCodec,
                _charSymbols.makeChild(_factoryFeatures));
    }

    /**
     * Creates a parser for the given String. Content of up to 32768
     * characters is copied into a recycled buffer; longer content is
     * read through a Reader.
     */
    public JsonParser createParser(String content)
        throws IOException, JsonParseException
    {
        final int strLen = content.length();
        // Strings of up to 32768 chars are copied into a recycled buffer. A string of 40000 chars
        // goes through a StringReader instead.
        if (strLen <= 32768) {
            IOContext ctxt = createContext(content, true);
            ctxt._verifyAlloc(ctxt._tokenCBuffer);
            // The buffer may be longer than strLen, so the parser is bounded by strLen, not the
            // buffer length.
            char[] buf = ctxt._bufferRecycler.allocCharBuffer(0, strLen);
            ctxt._tokenCBuffer = buf;
            content.getChars(0, strLen, buf, 0);
            // true hands the buffer back to the context's recycler when the parser is done.
            return _createContentParser(buf, 0, strLen, ctxt, true);
        }
        return createParser(new StringReader(content));
    }

    /**
     * Creates a parser for the given byte array.
     */
    public JsonParser createParser(byte[] content)
        throws IOException, JsonParseException
    {
        IOContext ctxt = createContext(content, true);
        int len = content.length;
        return new ByteSourceJsonBootstrapper(ctxt, content, 0, len)
                .constructParser(_parserFeatures, _objectCodec,
                        _byteSymbols, _charSymbols, _factoryFeatures);
    }

    /**
     * Creates a parser for the given character array.
     */
    public JsonParser createParser(char[] content)
        throws IOException
    {
        // false keeps the caller's array out of the recycler.
        return _createContentParser(content, 0, content.length,
                createContext(content, true), false);
    }

    /**
     * Rebuilds the factory after deserialization, with fresh symbol tables.
     */
    public Object readResolve() {
        // Transient symbol tables are null after deserialization. The copy constructor builds a
        // factory with fresh tables and the same settings.
        return new JsonFactoryImpl(this, _objectCodec);
    }
}
