/* Stand-in for RxPermissions 3 (not served by any registry): only the members the app calls. */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and hands each outcome on as an RxJava 3 {@link Permission}.
 * Permissions already held are reported at once; the others are asked for through a headless
 * fragment on the activity, and reported when the answer comes back.
 */
public final class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one {@link Permission} per name, in the order given, then completes. The request is
     * made when the Observable is subscribed to, which must happen on the main thread.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true));
                }
                emitter.onComplete();
                return;
            }
            requestFragment().request(permissions, (names, results) -> {
                final Map<String, Boolean> answered = new HashMap<>();
                for (int i = 0; i < names.length && i < results.length; i++) {
                    answered.put(names[i], results[i] == PackageManager.PERMISSION_GRANTED);
                }
                for (String permission : permissions) {
                    // A permission missing from the answer (request cut short) is read afresh.
                    final Boolean granted = answered.get(permission);
                    emitter.onNext(new Permission(permission, granted != null ? granted : isGranted(permission)));
                }
                emitter.onComplete();
            });
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestFragment requestFragment() {
        final FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    /**
     * Headless fragment that makes the system request and receives its answer.
     */
    public static final class RequestFragment extends Fragment {
        private final Map<Integer, ResultListener> pending = new HashMap<>();
        private int nextRequestCode = 1;

        public RequestFragment() {
        }

        @SuppressWarnings("deprecation")
        void request(String[] permissions, ResultListener listener) {
            final int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xFFFF + 1;
            pending.put(requestCode, listener);
            requestPermissions(permissions, requestCode);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            final ResultListener listener = pending.remove(requestCode);
            if (listener != null) {
                listener.onResult(permissions, grantResults);
            }
        }
    }
}
