package shop.much.yanwei.http;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import shop.much.yanwei.event.LoginEvent;

/**
 * Watches every answer for a refused token. An HTTP 401 means the session token is missing or has
 * expired, so a LoginEvent is posted; MainActivity then clears the session and opens the login
 * screen. The response itself is passed on unchanged.
 */
public class TokenInterceptor implements Interceptor {

    static final int TOKEN_INVALID = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == TOKEN_INVALID) {
            EventBus.getDefault().post(new LoginEvent());
        }
        return response;
    }
}
