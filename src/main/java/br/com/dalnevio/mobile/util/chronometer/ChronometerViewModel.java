package br.com.dalnevio.mobile.util.chronometer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.util.Locale;
import java.util.UUID;

/**
 * Measures the time from sign-in until the home screen is built: timerText gives the elapsed "mm:ss" every second.
 */
public class ChronometerViewModel {

    private static ChronometerViewModel instance;

    public final MutableLiveData<String> timerText = new MutableLiveData<>();
    private final String uniqueId = UUID.randomUUID().toString();
    private final long startTime = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            timerText.setValue(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /** Starts the chronometer on first use; later calls get the running one until stop(). */
    public static synchronized ChronometerViewModel getInstance(Context context) {
        if (instance == null) {
            instance = new ChronometerViewModel();
            instance.handler.postDelayed(instance.tick, 1000);
        }
        return instance;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void stop() {
        handler.removeCallbacks(tick);
        synchronized (ChronometerViewModel.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
