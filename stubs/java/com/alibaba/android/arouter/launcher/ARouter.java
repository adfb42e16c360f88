// Stand-in for ARouter (com.alibaba.android.arouter.launcher.ARouter): routes by the @Route and
// @Interceptor annotations on the app's classes, found on the class path at init. Paths lead to
// activities (started with the postcard's extras), fragments (new instance with the extras as
// arguments) and IProvider services (one instance per class, init(context) called once).
// Interceptors run in ascending priority order, synchronously, unless the postcard takes the green
// channel (always so for fragments and services).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.ClassPathScanner;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter::";

    private static volatile ARouter instance;

    private final Application application;
    /** path -> routed class */
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter(Application application) {
        this.application = application;
    }

    /** Builds the route table from the annotated classes on the class path. */
    public static synchronized void init(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("ARouter::Init::application is null");
        }
        // Every call builds and installs a fresh router, whereas ARouter ignores init once it has
        // succeeded.
        ARouter router = new ARouter(application);
        router.load();
        instance = router;
    }

    public static ARouter getInstance() {
        ARouter router = instance;
        if (router == null) {
            // ARouter throws its own InitException here.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return router;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        // No PathReplaceService gets to rewrite the path here, unlike ARouter.
        return new Postcard(path, extractGroup(path), null);
    }

    /** The uri's path is the route path; its query parameters become string extras. */
    public Postcard build(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            throw new IllegalArgumentException("ARouter::Parameter invalid!");
        }
        String path = uri.getPath();
        Postcard postcard = new Postcard(path, extractGroup(path), uri);
        // Every query parameter becomes a string extra here, whereas ARouter fills in only the
        // target's declared parameters, with their types, when it completes the route.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                postcard.getExtras().putString(name, uri.getQueryParameter(name));
            }
        }
        return postcard;
    }

    /** Carries the postcard to its target; see Postcard.navigation. */
    public Object navigation(Context context, final Postcard postcard, final NavigationCallback callback) {
        final Context from = context == null ? application : context;
        Class<?> destination = find(postcard);
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "], in group ["
                    + postcard.getGroup() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            } else {
                DegradeService degrade = degradeService();
                if (degrade != null) degrade.onLost(from, postcard);
            }
            return null;
        }
        Route route = destination.getAnnotation(Route.class);
        postcard.setDestination(destination);
        postcard.setExtra(route.extras());
        if (IProvider.class.isAssignableFrom(destination) || isFragment(destination)) {
            postcard.greenChannel();
        }
        if (callback != null) callback.onFound(postcard);

        if (postcard.isGreenChannel() || interceptors.isEmpty()) {
            return arrive(from, postcard, callback);
        }
        // Interceptors run on the calling thread here and the target is returned, whereas ARouter
        // runs them on its thread pool and returns null.
        final Object[] result = new Object[1];
        runInterceptors(0, postcard, new Chain() {
            @Override
            public void proceed(Postcard card) {
                result[0] = arrive(from, card, callback);
            }

            @Override
            public void interrupted(Postcard card, Throwable exception) {
                Log.i(TAG, "Navigation to " + card.getPath() + " interrupted: " + exception);
                if (callback != null) callback.onInterrupt(card);
            }
        });
        return result[0];
    }

    private interface Chain {
        void proceed(Postcard postcard);

        void interrupted(Postcard postcard, Throwable exception);
    }

    private void runInterceptors(final int index, final Postcard postcard, final Chain chain) {
        if (index >= interceptors.size()) {
            chain.proceed(postcard);
            return;
        }
        // If an interceptor never answers, navigation returns null and no callback follows,
        // whereas ARouter interrupts the navigation after its timeout.
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            private boolean answered;

            @Override
            public void onContinue(Postcard card) {
                if (answered) return;
                answered = true;
                runInterceptors(index + 1, card == null ? postcard : card, chain);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (answered) return;
                answered = true;
                chain.interrupted(postcard, exception == null ? new RuntimeException("No message.") : exception);
            }
        });
    }

    private Object arrive(Context from, final Postcard postcard, final NavigationCallback callback) {
        Class<?> destination = postcard.getDestination();
        if (Activity.class.isAssignableFrom(destination)) {
            final Context context = from;
            final Intent intent = new Intent(context, destination);
            intent.putExtras(postcard.getExtras());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                    if (callback != null) callback.onArrival(postcard);
                }
            });
            return null;
        }
        Object target;
        if (IProvider.class.isAssignableFrom(destination)) {
            target = provider(destination);
        } else if (isFragment(destination)) {
            target = newInstance(destination);
            if (target instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) target).setArguments(postcard.getExtras());
            } else if (target instanceof android.app.Fragment) {
                ((android.app.Fragment) target).setArguments(postcard.getExtras());
            }
        } else {
            Log.w(TAG, "Route " + postcard.getPath() + " leads to " + destination.getName()
                    + ", which is no activity, fragment or provider");
            target = null;
        }
        if (callback != null) callback.onArrival(postcard);
        return target;
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private Class<?> find(Postcard postcard) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) return null;
        return routeGroup(destination.getAnnotation(Route.class)).equals(postcard.getGroup()) ? destination : null;
    }

    private synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) newInstance(type);
            provider.init(application);
            providers.put(type, provider);
        }
        return provider;
    }

    private DegradeService degradeService() {
        for (Class<?> type : routes.values()) {
            if (DegradeService.class.isAssignableFrom(type)) {
                return (DegradeService) provider(type);
            }
        }
        return null;
    }

    private static boolean isFragment(Class<?> type) {
        return android.support.v4.app.Fragment.class.isAssignableFrom(type)
                || android.app.Fragment.class.isAssignableFrom(type);
    }

    private static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter:: can't create " + type.getName(), e);
        }
    }

    private static String extractGroup(String path) {
        if (!path.startsWith("/")) {
            throw new IllegalArgumentException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }
        int end = path.indexOf('/', 1);
        // A path with no second '/' or with an empty first segment throws here, whereas ARouter
        // logs a warning and uses a null group.
        if (end <= 1) {
            throw new IllegalArgumentException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }
        return path.substring(1, end);
    }

    private static String routeGroup(Route route) {
        return TextUtils.isEmpty(route.group()) ? extractGroup(route.path()) : route.group();
    }

    private void load() {
        ClassLoader loader = ARouter.class.getClassLoader();
        final Map<IInterceptor, Integer> priorities = new HashMap<>();
        for (String name : ClassPathScanner.findAnnotatedClassNames(loader)) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (Throwable e) {
                continue;
            }
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                Class<?> before = routes.put(route.path(), type);
                if (before != null && before != type) {
                    Log.w(TAG, "Path " + route.path() + " is routed twice: " + before.getName() + ", " + type.getName());
                }
            }
            Interceptor interceptor = type.getAnnotation(Interceptor.class);
            if (interceptor != null && IInterceptor.class.isAssignableFrom(type)) {
                IInterceptor it = (IInterceptor) newInstance(type);
                priorities.put(it, interceptor.priority());
                interceptors.add(it);
            }
        }
        // Equal priorities keep scan order here, whereas ARouter refuses two interceptors with the
        // same priority.
        Collections.sort(interceptors, (a, b) -> Integer.compare(priorities.get(a), priorities.get(b)));
        // Interceptors are created and initialised during init here, whereas ARouter initialises
        // them on its thread pool.
        for (IInterceptor it : interceptors) {
            it.init(application);
        }
        Log.i(TAG, "ARouter init over: " + routes.size() + " routes, " + interceptors.size() + " interceptors");
    }
}
