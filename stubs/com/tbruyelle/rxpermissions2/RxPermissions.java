// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served here): only the members
// this app calls. Like the library, it asks through a headless fragment: permissions already
// granted (checkSelfPermission) answer at once, the others go through the system request
// dialog, and the single emitted value is whether every one of them ended up granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** Emits once: true if all the permissions are granted (after asking for the missing ones). */
    public Observable<Boolean> request(final String... permissions) {
        // An empty permissions list emits true here, while the RxPermissions library throws
        // IllegalArgumentException when asked for no permissions.
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(true);
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            requestFragment().ask(missing.toArray(new String[0]), result);
            return result;
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that owns the system permission request and its result. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> mPending;

        public RequestFragment() {
        }

        void ask(String[] permissions, PublishSubject<Boolean> result) {
            if (mPending != null) {
                // A newer request replaces one still waiting; the older one is told "not granted".
                mPending.onNext(false);
                mPending.onComplete();
            }
            mPending = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mPending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PublishSubject<Boolean> pending = mPending;
            mPending = null;
            pending.onNext(granted);
            pending.onComplete();
        }
    }
}
