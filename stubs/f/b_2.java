package f;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Retrofit's call under its obfuscated name: hands on to retrofit2.Call. */
public class b_2<T> {

    /** Lets an API interface's methods return b_2. */
    public static final CallAdapter.Factory ADAPTER_FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call);
                }
            };
        }
    };

    private final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    /** Enqueues the call. */
    public void a(final d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> retrofitCall, Response<T> response) {
                callback.a(b_2.this, new c0<>(response));
            }

            @Override
            public void onFailure(Call<T> retrofitCall, Throwable throwable) {
                callback.a(b_2.this, throwable);
            }
        });
    }
}
