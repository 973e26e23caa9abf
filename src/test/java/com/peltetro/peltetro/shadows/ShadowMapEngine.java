package com.peltetro.peltetro.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Google Play services' map engine, which the host lacks. play-services-maps asks for it in one place,
 * zzca.zza (its loader of the engine's creator, which here fails with "won't run without Google Play
 * services"); this answers with a creator whose maps keep the camera, markers and polylines that the app
 * hands them, draw nothing, and pass a tap on their view to the app's map-click listener. MapsInitializer,
 * CameraUpdateFactory, BitmapDescriptorFactory, MapView, SupportMapFragment and GoogleMap stay the library's
 * own code on top of it.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzca", isInAndroidSdk = false)
public class ShadowMapEngine {
    private static final List<EngineMap> maps = new ArrayList<>();

    /** What the app handed one map. */
    public static final class EngineMap {
        public final List<MarkerOptions> markers = new ArrayList<>();
        public final List<PolylineOptions> polylines = new ArrayList<>();
        /** What the last camera update was made from: its LatLngBounds, LatLng or CameraPosition. */
        public Object camera;
        private int mapType;
        private final View view;
        private final IGoogleMapDelegate delegate = engine(IGoogleMapDelegate.class, this::onMap);

        EngineMap(Context context) {
            view = new FrameLayout(context);
        }

        /** A MapView's or a SupportMapFragment's delegate: its view, and this map once asked for. */
        private Object onView(Method method, Object[] args) {
            switch (method.getName()) {
                case "getView":
                case "onCreateView":
                    return ObjectWrapper.wrap(view);
                case "getMap":
                    return delegate;
                case "isReady":
                    return true;
                case "getMapAsync":
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzar) args[0]).zzb(delegate);
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                default:
                    return null;
            }
        }

        private Object onMap(Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
                camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
            } else if (name.equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            } else if (name.equals("addPolyline")) {
                polylines.add((PolylineOptions) args[0]);
            } else if (name.equals("clear")) {
                markers.clear();
                polylines.clear();
            } else if (name.equals("setOnMapClickListener")) {
                // a tap on the map's view reaches the app as a tap at the camera's centre
                zzal listener = (zzal) args[0];
                view.setOnClickListener(listener == null ? null : v -> {
                    try {
                        listener.zzb(camera instanceof LatLngBounds ? ((LatLngBounds) camera).getCenter()
                                : camera instanceof LatLng ? (LatLng) camera : new LatLng(0, 0));
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } else if (name.equals("setMapType")) {
                mapType = (int) args[0];
            } else if (name.equals("getMapType")) {
                return mapType;
            }
            // the marker, polyline and UI-settings delegates: each keeps nothing
            return IInterface.class.isAssignableFrom(method.getReturnType()) ? engine(method.getReturnType(), (m, a) -> null) : null;
        }
    }

    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return engine(zzf.class, (method, args) -> {
            Class<?> type = method.getReturnType();
            if (type == IMapViewDelegate.class || type == IMapFragmentDelegate.class) {
                EngineMap map = new EngineMap(context);
                maps.add(map);
                return engine(type, map::onView);
            }
            // the camera-update and bitmap-descriptor factories: each made object wraps what it was made from
            return IInterface.class.isAssignableFrom(type)
                    ? engine(type, (m, a) -> ObjectWrapper.wrap(a.length > 0 ? a[0] : m.getName())) : null;
        });
    }

    /** The map whose view is shown inside [container] (a MapView, a fragment's view, a window). */
    public static EngineMap mapIn(View container) {
        for (EngineMap map : maps) {
            for (ViewParent parent = map.view.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == container) return map;
            }
        }
        return null;
    }

    @Resetter
    public static void reset() {
        maps.clear();
    }

    /** An engine interface answered by [answer]; where it answers null, a primitive gets its zero. */
    @SuppressWarnings("unchecked")
    private static <T> T engine(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getSimpleName();
                }
            }
            Object result = answer.apply(method, args == null ? new Object[0] : args);
            Class<?> returns = method.getReturnType();
            if (result != null || !returns.isPrimitive() || returns == void.class) return result;
            return returns == boolean.class ? (Object) false : returns == float.class ? (Object) 0f : (Object) 0;
        });
    }
}
