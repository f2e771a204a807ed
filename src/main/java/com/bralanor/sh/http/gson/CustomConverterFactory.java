/*
 * Retrofit converter factory that parses every response body with Gson into the method's declared
 * type. A parsed BaseResult whose code is not 200 is thrown as an ApiException carrying that code
 * and message; any other type passes through unchecked.
 */
package com.bralanor.sh.http.gson;

import com.google.gson.Gson;
import com.bralanor.sh.base.BaseResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用Gson解析返回值；结果码不是成功时转为 {@link ApiException}
 */
public class CustomConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomConverterFactory create(Gson gson) {
        return new CustomConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Parses straight from the body stream into the declared type, such as
                    // BaseResult<User>.
                    Object result = gson.fromJson(value.charStream(), type);
                    // A reply with code 401 becomes ApiException(401, msg), which reaches the
                    // subscriber's onError rather than onNext.
                    if (result instanceof BaseResult && ((BaseResult) result).getCode() != BaseResult.SUCCESS) {
                        throw new ApiException(((BaseResult) result).getCode(), ((BaseResult) result).getMsg());
                    }
                    return result;
                } finally {
                    // The body is closed whether parsing succeeds, fails or throws.
                    value.close();
                }
            }
        };
    }
}
