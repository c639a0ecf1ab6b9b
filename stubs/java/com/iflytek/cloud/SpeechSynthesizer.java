// Stand-in for the iFlytek MSC speech SDK: speaks nothing; each synthesis reports begin, full progress and done on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays no audio, unlike the SDK: each startSpeaking posts one main-thread task that, unless a
 * later start or stop has raised run, reports begin, 100% buffer and speak progress, then
 * completion with a null error.
 */
public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean speaking;
    /** Raised by each start and stop, so callbacks of a stopped synthesis are dropped. */
    private int run;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        final int mine = ++run;
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mine != run) {
                    return;
                }
                int length = text == null ? 0 : text.length();
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                }
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        run++;
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
