/*
 * Checks RxHttp's asResponse parsing against the back end. A stored login's token returns that
 * user's record. A token the back end rejects ends with the stored login removed, a login screen
 * started with FLAG_ACTIVITY_CLEAR_TASK, and a toast. A failed login call throws ServerException
 * with a non-zero errno and a message, and stores nothing.
 */
package com.jalvovex.utils.rxhttpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvovex.AppTestBase;
import com.jalvovex.HawkKey;
import com.jalvovex.activity.LoginActivity;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.UserBean;
import com.jalvovex.httputil.ServerException;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import rxhttp.RxHttp;

/**
 * The envelope rules every call rests on: data on errno 0, logout on 401, ServerException else.
 */
public class ResponseParserTest extends AppTestBase {

    @Test
    public void storedTokenIsSentAndAccepted() {
        LoginResult login = storeNewLogin();
        // No header is set here, so the matching mobile shows that the token stored by
        // storeNewLogin was attached to the request.
        UserBean user = RxHttp.get(RxhttpApi.userinfo).asResponse(UserBean.class).blockingFirst();
        assertEquals(login.getMobile(), user.getMobile());
    }

    @Test
    public void rejectedTokenLogsOutToLogin() {
        LoginResult login = new LoginResult();
        login.setMobile(newMobile());
        login.setToken("no-such-token");
        // Putting the login straight into Hawk skips the login call, so the back end has never
        // issued this token.
        Hawk.put(HawkKey.KEY_LOGIN, login);
        // Splash still goes to MainActivity, because a login is stored; the rejection only comes
        // once that screen makes a call.
        assertTrue(startFromSplash() instanceof MainActivity);
        waitUntil("logout", () -> Hawk.get(HawkKey.KEY_LOGIN) == null);
        Intent next;
        boolean login401 = false;
        // The whole queue is read, because other screens may have been started before the login
        // screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login401 |= next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0; // one login screen remains
        }
        assertTrue(login401);
        assertEquals("登录状态已失效，请重新登录！", lastToast());
    }

    @Test
    public void serverErrorCarriesErrnoAndMessage() {
        ServerException error = null;
        try {
            // The catch takes ServerException itself, so blockingFirst has to throw it unwrapped;
            // any other exception escapes and fails the test.
            RxHttp.postBody(RxhttpApi.login).setBody(Map.of("mobile", newMobile(), "password", "wrong"))
                    .asResponse(LoginResult.class).blockingFirst();
        } catch (ServerException e) {
            error = e;
        }
        assertNotNull(error);
        assertNotEquals(0, error.getErrno());
        assertNotNull(error.getReturnMsg());
        // Nothing in this test stores a login, so null shows that the failed call stored none.
        assertNull(Hawk.get(HawkKey.KEY_LOGIN));
    }
}
