/*
 * Reads the whole response body as a UTF-8 string, checks that it parses as a JSON object, then
 * maps it to T with the factory's adapter.
 */
package com.fentevel.app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fentevel.app.net.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        /*
         *这里加一个json验证，如果有json转换异常直接抛出异常让上层去捕获。
         *
         */
        String response = Okio.buffer(value.source()).readUtf8();
        try {
            // Only a top-level JSON object passes this check. An array or plain text throws
            // JSONException and is turned into an ApiException with CODE_1111.
            new JSONObject(response);
            return adapter.fromJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("数据无法正常加载！",ApiException.CODE_1111);
        } finally {
            // The body is closed on success and on failure.
            value.close();
        }


    }
}
