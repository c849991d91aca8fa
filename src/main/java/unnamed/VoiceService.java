package unnamed;

import android.util.Log;

/** Voice prompts. Nothing in the app speaks yet, so resume only logs that it ran. */
public class VoiceService {
    public void resume() {
        Log.d("VoiceService", "resume");
    }
}
