/*
 * Turns an OkHttp response into the object type the caller asked for. convertResponse finds the
 * target type from a constructor argument or the subclass's generic argument, then sends it to one
 * of three parsers. parseClass does the most work: it tries AES decryption and then URL-decode
 * plus zlib inflation, logs the text it chose, deserializes it with Convert, and copies extra_msg
 * for error code 10031. parseParameterizedType checks the code in a BaseResponseModel and throws
 * on any non-zero value; parseType simply streams JSON.
 */
package com.hn.library.okgocallback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.hn.library.utils.AESCBCUtil;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.convert.Converter;
import com.seldarel.model.BaseResponseModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.zip.Inflater;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * Target type, filled either by the Type constructor or on the first response from the generic
     * superclass; once set, later responses skip the reflection lookup.
     */
    private Type type;
    /**
     * Set only by the Class constructor; used while type is still null, and then the response goes
     * straight to parseClass.
     */
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型（有局限性，继承后就无法解析到参数类型了）
                Type genType = getClass().getGenericSuperclass();
                // Only works when a subclass fixes T, e.g. new JsonConvert<UserModel>(){} gives
                // UserModel. Because the result is stored in the field, the lookup runs once per
                // converter.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // A Type such as BaseResponseModel<Foo> takes the code-checking path, a plain Class goes
        // to parseClass, and anything else (e.g. a wildcard or array type) is streamed by
        // parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // String, JSONObject and JSONArray bodies are returned as the raw text, with no decryption
        // or decompression.
        if (rawType == String.class) return (T) body.string();
        else if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        else if (rawType == JSONArray.class) return (T) new JSONArray(body.string());
        else {
            // 将获取的数据转换为json对象
            String jsonStr = body.string();
            // An empty decryption result sends the body down the unencrypted branch, so four cases
            // follow: plain, compressed, encrypted, and encrypted plus compressed.
            String decJson = AESCBCUtil.decrypt(jsonStr);
            Object obj = null;
            String dec = "";
            if (TextUtils.isEmpty(decJson)) {
                try {
                    // ISO-8859-1 maps each character to one byte, so the URL-decoded text turns
                    // back into the compressed bytes. Any failure is swallowed and leaves dec
                    // empty, which means the text was not compressed.
                    dec = decompress(URLDecoder.decode(jsonStr, "ISO-8859-1"), "ISO-8859-1");
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(dec)) {
                    // The log holds the method, the URL with its query string removed, the HTTP
                    // status and the text that is about to be parsed.
                    HnWriteLogSDCard.writeLog("数据请求", response.request().method() + " " + response.request().url().newBuilder().query(null).build() + " code=" + response.code() + ",body:" + jsonStr, null);
                    obj = Convert.fromJson(jsonStr, rawType);
                } else {
                    HnWriteLogSDCard.writeLog("数据请求", response.request().method() + " " + response.request().url().newBuilder().query(null).build() + " code=" + response.code() + ",body:" + dec, null);
                    obj = Convert.fromJson(dec, rawType);
                }
            } else {
                try {
                    // Same inflation attempt, applied to the decrypted text, for responses that
                    // are both encrypted and compressed.
                    dec = decompress(URLDecoder.decode(decJson, "ISO-8859-1"), "ISO-8859-1");
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(dec)) {
                    HnWriteLogSDCard.writeLog("数据请求", response.request().method() + " " + response.request().url().newBuilder().query(null).build() + " code=" + response.code() + ",body:" + decJson, null);
                    obj = Convert.fromJson(decJson, rawType);
                } else {
                    HnWriteLogSDCard.writeLog("数据请求", response.request().method() + " " + response.request().url().newBuilder().query(null).build() + " code=" + response.code() + ",body:" + dec, null);
                    obj = Convert.fromJson(dec, rawType);
                }
            }
            // 错误码为10031时，从d中读取extra_msg
            if (TextUtils.isEmpty(dec)) {
                // extra_msg is read from the same text that was deserialized: decJson if
                // decryption gave something, otherwise the raw body. A missing "d" object is
                // ignored.
                if (obj instanceof BaseResponseModel && 10031 == ((BaseResponseModel) obj).getC()) {
                    try {
                        String result = new JSONObject(TextUtils.isEmpty(decJson) ? jsonStr : decJson).getJSONObject("d").optString("extra_msg", "");
                        ((BaseResponseModel) obj).setExtra_msg(result);
                    } catch (Exception e) {
                    }
                }
            } else {
                if (!TextUtils.isEmpty(dec)) {
                    if (obj instanceof BaseResponseModel && 10031 == ((BaseResponseModel) obj).getC()) {
                        try {
                            // Reads from dec, the inflated text, because that is what obj was
                            // parsed from here.
                            String result = new JSONObject(dec).getJSONObject("d").optString("extra_msg", "");
                            ((BaseResponseModel) obj).setExtra_msg(result);
                        } catch (Exception e) {}
                    }
                }
            }
            // Closed only on this branch; the three raw-text returns above leave the response as
            // it is.
            response.close();
            return (T) obj;
        }
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // Parses straight from the character stream, with none of the decryption or decompression
        // that parseClass applies.
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                   // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0];   // 泛型的参数
        // Only a BaseResponseModel wrapper gets its code checked; any other generic type is
        // returned as parsed.
        if (rawType != BaseResponseModel.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {
            BaseResponseModel baseResponseModel = Convert.fromJson(jsonReader, type);
            // Closed before the code is checked, so it is released even when an exception is
            // thrown below.
            response.close();
            int code = baseResponseModel.getC();
            if (code == 0) {
                // code 等于 0 , 没有错误, 容易解析
                return (T) baseResponseModel;
            } else {
                // Codes 104 and 105 get fixed authorization messages. Any other non-zero code
                // produces a message with the code and getM(), e.g. code 500 gives
                // "错误代码：500，错误信息：" followed by the server's message. These exceptions leave
                // convertResponse as the request's error.
                if (code == 104) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + baseResponseModel.getM());
                }
            }
        }
    }

    /**
     * 解压缩
     *
     * @return 解压后的字符串，失败时为空字符串
     * @throws Exception
     */
    private String decompress(final String str, final String charType) throws Exception {
        // The bytes must match those produced by the ISO-8859-1 URL-decode in parseClass, so the
        // caller passes the same charset.
        byte[] bytes = str.getBytes(charType);
        byte[] result = new byte[0];
        // A default Inflater expects zlib-wrapped data, so raw deflate or gzip input fails and
        // ends with an empty string.
        Inflater inflater = new Inflater();
        inflater.reset();
        inflater.setInput(bytes);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
        try {
            final byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int i = inflater.inflate(buf);
                // Stops when nothing more comes out and the inflater needs more input or a
                // dictionary. Without this, truncated input would loop forever writing zero bytes.
                if (i == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                baos.write(buf, 0, i);
            }
            result = baos.toByteArray();
        } catch (Exception ignored) {

        } finally {
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Frees the inflater's native memory; it is not reused.
        inflater.end();
        // Decoded with the platform default charset, not charType.
        return new String(result);
    }
}
