package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Singleton that writes an encoded value under the current key to any of three stores chosen by
 * flag bits.
 */
public final class SettingStore {
    public static final String SHARED_PREFS_NAME = TextDecoder.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    public static SettingStore instance = null;
    public final Context context;
    public String key;
    public List<String> recentValues;

    /**
     * The Handler constructor without a looper throws on a thread that has none, so the main
     * looper is used then.
     */
    public SettingStore(Context context) {
        this.context = context.getApplicationContext();
        if (Looper.myLooper() == null) {
            new MessageHandler(Looper.getMainLooper(), this);
        } else {
            new MessageHandler(this);
        }
    }

    /**
     * Later calls return the first instance and ignore their context; the application context is
     * kept.
     */
    public static SettingStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingStore.class) {
                if (instance == null) {
                    instance = new SettingStore(context);
                }
            }
        }
        return instance;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * 273 is 0x111, so the value goes to all three stores. recentValues, when set, ends up holding
     * only this value.
     */
    public final void updateValue(String value) {
        if (recentValues != null) {
            recentValues.clear();
            recentValues.add(value);
        }
        updateValue(value, 273);
    }

    // Bit 0x1 writes to system settings, 0x10 to the external store, 0x100 to shared preferences.
    public final synchronized void updateValue(final String value, final int flags) {
        // On the main thread the work moves to a new thread so storage I/O doesn't block it. That
        // thread reads key only when it runs, so a setKey in between changes the target key.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public final void run() {
                    String encryptedValue = ValueEncoder.encode(value);
                    // An empty encoded value writes nothing anywhere.
                    if (!TextUtils.isEmpty(encryptedValue)) {
                        if ((flags & 1) > 0) {
                            try {
                                // From M on, writing system settings needs the write-settings
                                // grant, checked first here; any failure is ignored.
                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    if (Settings.System.canWrite(context)) {
                                        Settings.System.putString(context.getContentResolver()
                                                , key, encryptedValue);
                                    }
                                } else {
                                    Settings.System.putString(context.getContentResolver()
                                            , key, encryptedValue);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if ((flags & 0x10) > 0) {
                            ExternalStore.save(context, key, encryptedValue);
                        }
                        if ((flags & 0x100) > 0) {
                            SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(key, encryptedValue);
                            // apply writes asynchronously and exists from GINGERBREAD; commit
                            // blocks until written.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                editor.apply();
                            } else {
                                editor.commit();
                            }
                        }
                    }
                }
            }.start();
        } else {
            String encryptedValue = ValueEncoder.encode(value);
            if (!TextUtils.isEmpty(encryptedValue)) {
                if ((flags & 1) > 0) {
                    try {
                        // Unlike the main-thread path, no canWrite check is made; a refused write
                        // ends in the ignored catch.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            Settings.System.putString(context.getContentResolver(), key, encryptedValue);
                        } else {
                            Settings.System.putString(context.getContentResolver(), key, encryptedValue);
                        }
                    } catch (Exception ignored) {
                    }
                }
                if ((flags & 0x10) > 0) {
                    ExternalStore.save(context, this.key, encryptedValue);
                }
                if ((flags & 0x100) > 0) {
                    SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(this.key, encryptedValue);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                }
            }
        }
    }

    /**
     * Holds the store weakly so a queued message doesn't keep it alive. A message's what is the
     * flag set and its obj the value string. Messages without obj are dropped.
     */
    public static final class MessageHandler extends Handler {
        public final WeakReference<SettingStore> owner;

        public MessageHandler(SettingStore store) {
            owner = new WeakReference<>(store);
        }

        public MessageHandler(Looper looper, SettingStore store) {
            super(looper);
            owner = new WeakReference<>(store);
        }

        @Override
        public final void handleMessage(Message message) {
            SettingStore store = owner.get();
            if (store == null) {
                return;
            }
            if (message != null) {
                if (message.obj != null) {
                    store.updateValue((String) message.obj, message.what);
                }
            }
        }
    }
}
