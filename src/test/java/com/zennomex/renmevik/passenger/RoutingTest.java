/*
 * Drives the app's router without opening screens by hand. A route path resolves to an activity,
 * recorded as the next started intent. The login interceptor is called directly with a postcard
 * marked as login-only, and a callback records whether it let the route continue. The user-service
 * provider is looked up by path and asked to refresh the stored user from the server. All three
 * tests read and write the same prefs helper that the app uses.
 */
package com.zennomex.renmevik.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.passenger.interceptor.UserItercepter;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.utils.arouter.UserServiceImpl;
import com.zennomex.renmevik.provider.arouter.iprovider.IUserService;
import com.zennomex.renmevik.provider.arouter.path.ARouterExtras;
import com.zennomex.renmevik.provider.arouter.path.ARouterPath;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendState;

/** The app's routes, its login interceptor and its user provider. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void homePathOpensHome() throws Exception {
        PassengerBackend.signedIn("13833330001");
        // Navigation does not block; Robolectric records the started intent, which is read right
        // away.
        ARouter.getInstance().build(ARouterPath.APP.ACTIVITY_URL_MAIN_HOME).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interceptorStopsLoginOnlyRoutesWithoutUser() throws Exception {
        PassengerBackend.start();
        // An empty stored user id is the signed-out case for the interceptor.
        AppPrefsUtils.Companion.getAppPrefsUtils().putString("passenger_userid", "");
        Postcard card = ARouter.getInstance().build(ARouterPath.APP.ACTIVITY_URL_MAIN_HOME);
        // This extra marks the postcard as needing a signed-in user; without it the interceptor
        // would be asked about an open route.
        card.setExtra(ARouterExtras.LOGIN_INTERCEPTOR);
        AtomicReference<String> answer = new AtomicReference<>();
        new UserItercepter().process(card, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                answer.set("continue");
            }

            @Override
            public void onInterrupt(Throwable exception) {
                answer.set("interrupt");
            }
        });
        // The answer is read right after process returns, so this test needs the interceptor to
        // call its callback synchronously.
        assertEquals("interrupt", answer.get());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Besides interrupting, the interceptor itself starts the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userProviderRefreshesTheStoredUser() throws Exception {
        BackendState.User u = PassengerBackend.signedIn("13833330002");
        // The stored nickname is blanked before the refresh.
        AppPrefsUtils.Companion.getAppPrefsUtils().putString("passenger_nickname", "");
        Object provider = ARouter.getInstance().build(ARouterPath.APP.PROVIDER_USER_SERVICE).navigation();
        assertTrue(provider instanceof UserServiceImpl);
        AtomicBoolean done = new AtomicBoolean();
        ((IUserService) provider).updateUser(() -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // The refresh runs against the server asynchronously; the callback flag marks its end.
        PassengerBackend.waitFor(done::get);
        assertEquals(u.phoneNumber, UserPrefsUtils.getUserPrefsUtils().getUserInfo().getPhoneNumber());
        // The refreshed user keeps the phone and the token that signedIn set up.
        assertEquals(u.token, UserPrefsUtils.getUserPrefsUtils().getUserInfo().getToken());
    }
}
