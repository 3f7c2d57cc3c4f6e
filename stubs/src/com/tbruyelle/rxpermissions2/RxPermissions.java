// Stand-in of RxPermissions (com.tbruyelle.rxpermissions2): asks for runtime permissions through the
// Activity's permission API (via a headless support Fragment that receives the answer) and emits the results.
// Permissions already granted are answered at once without asking.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        // A plain Activity fails this cast with ClassCastException. The library's Activity
        // constructor accepts any Activity.
        this.activity = (FragmentActivity) activity;
    }

    /** One result: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** One Permission per name, in the order asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (missing.isEmpty()) {
                    emit(emitter, permissions, missing, new int[0]);
                    return;
                }
                fragment().ask(missing.toArray(new String[0]), new Answer() {
                    @Override
                    public void onAnswer(int[] results) {
                        emit(emitter, permissions, missing, results);
                    }
                });
            }
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, List<String> asked, int[] results) {
        for (String p : permissions) {
            int i = asked.indexOf(p);
            boolean granted = i < 0 || (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED);
            emitter.onNext(new Permission(p, granted, !granted && activity.shouldShowRequestPermissionRationale(p)));
        }
        emitter.onComplete();
    }

    private PermissionFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(int[] results);
    }

    public static class PermissionFragment extends Fragment {
        private final SparseArray<Answer> pending = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, Answer answer) {
            int code = nextCode++ & 0xff;
            pending.put(code, answer);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Answer answer = pending.get(requestCode);
            pending.remove(requestCode);
            if (answer != null) answer.onAnswer(grantResults);
        }
    }
}
