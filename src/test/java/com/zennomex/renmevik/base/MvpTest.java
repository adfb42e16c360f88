/*
 * Runs the base MVP request path against the local backend. Screen attaches a plain BasePresenter.
 * request() wraps a Retrofit call with convert and execute and hands it a BaseObserver bound to
 * that screen. awaitMain pumps the main looper until the data, dialog or toast appears. Tokens are
 * written under passenger_token before a screen is built, and assertLoginRouteTried accepts either
 * a started LoginActivity or an ARouter log line naming the login path.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.zennomex.renmevik.base.data.net.RetrofitFactory;
import com.zennomex.renmevik.base.data.protocol.BaseResp;
import com.zennomex.renmevik.base.ext.CommonExtKt;
import com.zennomex.renmevik.base.presenter.BasePresenter;
import com.zennomex.renmevik.base.presenter.view.BaseView;
import com.zennomex.renmevik.base.rx.BaseException;
import com.zennomex.renmevik.base.rx.BaseFunctionBoolean;
import com.zennomex.renmevik.base.rx.BaseObserver;
import com.zennomex.renmevik.base.ui.activity.BaseMvpActivity;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.provider.utils.LoginUtils;
import com.zennomex.renmevik.rxbus.Bus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The MVP request pipeline, token expiry and the login gate (with the login route), Bus registration. */
@RunWith(RobolectricTestRunner.class)
public class MvpTest {

    /** Two of the app's user API calls (user/common/UserConstant). */
    interface UserApi {
        /**
         * The paths start with a slash, so Retrofit resolves them against the host of the service
         * address, ignoring its path.
         */
        @POST("/app/getUserInfoByToken")
        Observable<BaseResp<Map<String, Object>>> userInfo(@Body Map<String, String> body);

        @POST("/app/login")
        Observable<BaseResp<Object>> login(@Body Map<String, String> body);
    }

    /** Host for the abstract MVP base screen: a presenter attached as the feature screens do. */
    public static class Screen extends BaseMvpActivity<BasePresenter<BaseView>> {
        @Override
        public int setLayoutId() {
            return R.layout.activity_web_view_client;
        }

        @Override
        public void initInjectComponent() {
            // The presenter is wired by hand instead of injected. Its context and lifecycle
            // provider come from the activity component, and the view is attached before the
            // presenter is stored as mPresenter.
            BasePresenter<BaseView> presenter = new BasePresenter<>();
            presenter.setContext(getActivityComponent().context());
            presenter.setLifecycleProvider(getActivityComponent().lifecycleProvider());
            presenter.attachView(this);
            setMPresenter(presenter);
        }
    }

    @BeforeClass
    public static void backend() throws Exception {
        System.setProperty("app.serviceAddress", BackendServer.shared().url("/"));
    }

    private static <T> void request(Screen screen, Observable<BaseResp<T>> call, AtomicReference<T> out) {
        // onNext only stores the unwrapped data. Failures go to BaseObserver's own handling, which
        // the later tests see as a dialog or a toast.
        CommonExtKt.execute(CommonExtKt.convert(call), new BaseObserver<T>(screen) {
            @Override
            public void onNext(T t) {
                out.set(t);
            }
        }, screen.mPresenter.getLifecycleProvider());
    }

    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10000 ms in 20 ms steps (about 500 passes), running pending main-looper
        // tasks each time so the asynchronous result can reach the observer. A timeout just
        // returns, and the caller's assertion then fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static UserApi api() {
        return RetrofitFactory.getInstance().create(UserApi.class);
    }

    @Test
    public void requestWithLiveTokenDeliversData() throws Exception {
        BackendState state = BackendServer.shared().state;
        // A backend user is created and given a token. Storing that token under passenger_token
        // before building the screen authenticates the request.
        BackendState.User user = state.addUser("13700000071", "86", "pw123456");
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", state.issueToken(user));
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertTrue(screen.mPresenter.checkNetWork());
        AtomicReference<Map<String, Object>> data = new AtomicReference<>();
        request(screen, api().userInfo(Collections.<String, String>emptyMap()), data);
        awaitMain(() -> data.get() != null);
        // The data is used as the failure message, and the phone number in it shows the token was
        // mapped to this user.
        assertTrue(String.valueOf(data.get()), String.valueOf(data.get()).contains("13700000071"));
    }

    @Test
    public void expiredTokenClearsTokenAndAsksToLogIn() throws Exception {
        // The backend never issued this token. The test waits for a dialog rather than data,
        // because onNext never fires.
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", "stale-token");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        request(screen, api().userInfo(Collections.<String, String>emptyMap()), new AtomicReference<>());
        awaitMain(() -> ShadowDialog.getLatestDialog() != null);

        // Reading with the default "x" tells a cleared token apart from a missing key: the stored
        // value must be the empty string.
        assertEquals("", AppPrefsUtils.getAppPrefsUtils().getString("passenger_token", "x"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button leads to login. Idling the looper lets the navigation run before the
        // route check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertLoginRouteTried();
    }

    @Test
    public void failedStatusShowsServerMessage() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AtomicReference<Object> data = new AtomicReference<>();
        request(screen, api().login(Collections.singletonMap("phoneNumber", "13700000072")), data);
        awaitMain(() -> ShadowToast.getLatestToast() != null);
        // The body carries only phoneNumber, so the backend rejects it. The toast shows the
        // server's own message, and data stays null.
        assertEquals("登录方式不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(data.get());

        // the boolean unwrapping fails the same way and keeps a null message usable
        Observable.just(new BaseResp<Object>(3, null, null)).flatMap(new BaseFunctionBoolean<Object>()).test()
                .assertError(e -> ((BaseException) e).getState() == 3 && "".equals(((BaseException) e).getThrowable()));
    }

    @Test
    public void noNetworkStopsTheRequestAndTellsTheUser() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, checkNetWork returns false and shows the no-network hint as a
        // toast itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(screen.mPresenter.checkNetWork());
        assertEquals(screen.getString(R.string.no_network_view_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGateRunsActionOnlyWithToken() {
        AtomicBoolean ran = new AtomicBoolean();
        // An empty token counts as logged out: the action is skipped and the login route is tried.
        // Any non-empty token, here tk, lets the action run.
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", "");
        LoginUtils.Companion.checkLoginAction(() -> { ran.set(true); return Unit.INSTANCE; });
        assertFalse(ran.get());
        assertLoginRouteTried();

        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", "tk");
        LoginUtils.Companion.checkLoginAction(() -> { ran.set(true); return Unit.INSTANCE; });
        assertTrue(ran.get());
    }

    @Test
    public void busUnregisterEndsTheSubscriberSubscriptions() {
        Object subscriber = new Object();
        Disposable d = Bus.getBus().subscribe(e -> { });
        // registerInBus ties the disposable to the subscriber object, so unregistering that object
        // disposes every subscription recorded under it.
        CommonExtKt.registerInBus(d, subscriber);
        Bus.unregister(subscriber);
        assertTrue(d.isDisposed());
    }

    /** The login screen (user part) is reached by ARouter path /user/LoginActivity. */
    private static void assertLoginRouteTried() {
        // The route shows up either as a LoginActivity started on the application's shadow or as
        // an ARouter log line naming the path; either one counts as an attempt.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            assertEquals("com.zennomex.renmevik.user.ui.activity.LoginActivity", started.getComponent().getClassName());
            return;
        }
        boolean tried = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARouter::")) {
            tried |= item.msg.contains("[/user/LoginActivity]");
        }
        assertTrue("navigation to /user/LoginActivity", tried);
    }
}
