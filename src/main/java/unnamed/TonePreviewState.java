package unnamed;

import android.media.ToneGenerator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/** Plays a tone of SoundCatalog once through (on the calling thread); one preview at a time. */
public final class TonePreviewState {
    // Set while a preview plays; callers claim it before starting one and clear it after.
    public static final AtomicBoolean playing = new AtomicBoolean();
    public static final AtomicBoolean previewing = playing;

    private TonePreviewState() {
    }

    /**
     * Plays the steps of tone toneId of kind ("ring" or an alert) rounds times on stream at volume
     * (0..100), then runs onDone. A tone with no steps (the phone's own sound) plays nothing.
     */
    public static void play(String toneId, String kind, int stream, int volume, int rounds, Function0 onDone) {
        List<?> steps = SoundCatalog.findOption(kind, toneId).steps;
        ToneGenerator generator = null;
        try {
            if (!steps.isEmpty()) {
                generator = new ToneGenerator(stream, volume);
                for (int round = 0; round < rounds; round++) {
                    for (Object item : steps) {
                        ToneStep step = (ToneStep) item;
                        generator.startTone(step.toneType, step.durationMs);
                        Thread.sleep(step.durationMs + step.pauseMs);
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            DiagnosticLogger.report("TonePreview", "No preview of " + toneId + ": " + e.getMessage());
        } finally {
            if (generator != null) {
                generator.stopTone();
                generator.release();
            }
            onDone.invoke();
        }
    }
}
