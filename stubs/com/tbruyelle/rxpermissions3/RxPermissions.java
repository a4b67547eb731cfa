/*
 * Stand-in for the RxPermissions3 library's RxPermissions, written from the app's calls; the
 * library is not served by Maven Central. request emits true at once when every permission is
 * already granted; otherwise a headless fragment asks the user through the activity and emits
 * whether all were granted.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty permission list emits true in this stub, while RxPermissions throws
     * IllegalArgumentException because it needs at least one permission.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(permissions, emitter);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Holds the pending emitter until the system answers. */
    public static class RequestFragment extends Fragment {

        private ObservableEmitter<Boolean> pending;

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // A second request made before the answer replaces the first request's emitter, which
            // then never emits; RxPermissions keeps a subject per permission instead.
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = pending;
            pending = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
