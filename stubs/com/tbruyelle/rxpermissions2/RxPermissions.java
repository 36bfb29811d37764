/*
 * Subscribing emits true at once when every permission is held (all are below API 23), else the
 * headless fragment asks and emits one combined answer.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxPermissions: request(perms) gives an Observable that emits true when every
 * permission is granted, else asks the user for the missing ones (through a headless fragment
 * that receives the answer) and emits whether all were granted.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requestFragment().ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and hands the answer to the waiting emitter. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        /**
         * Unlike the library's fragment, which keeps a subject per permission, this holds one
         * emitter, set by ask and cleared when answered.
         */
        private ObservableEmitter<Boolean> emitter;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            this.emitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> waiting = emitter;
            emitter = null;
            waiting.onNext(granted);
            waiting.onComplete();
        }
    }
}
