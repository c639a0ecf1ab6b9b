package com.fentevel.app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import m.e0;
import m.x;

import n.m_2;

import retrofit2.Converter;

/**
 * Turns a value into a UTF-8 JSON request body using the given adapter. The media type names the
 * same charset the writer encodes with.
 */
class GsonRequestBodyConverter<T> implements Converter<T, e0> {

    private static final x JSON_MEDIA_TYPE = x.j("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public e0 convert(T value) throws IOException {
        m_2 buffer = new m_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.K0(), UTF8_CHARSET);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter into the buffer.
        // Reading the buffer before this could give truncated JSON.
        jsonWriter.close();
        return e0.create(JSON_MEDIA_TYPE, buffer.w0());
    }
}
