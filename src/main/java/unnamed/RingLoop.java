package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.dallerio.honeypair.PartnerRingService;

import java.util.List;

/**
 * Plays a ring tone's steps on the alarm stream over and over while its ring is the service's
 * current one (same generation, still ringing). A stop changes the generation and interrupts the
 * thread, which ends the loop.
 */
public final class RingLoop implements Runnable {
    public final int generation;
    public final PartnerRingService service;
    public final String ringId;
    public final String toneId;

    public RingLoop(int generation, PartnerRingService service, String ringId, String toneId) {
        this.generation = generation;
        this.service = service;
        this.ringId = ringId;
        this.toneId = toneId;
    }

    private boolean current() {
        return service.generation.get() == generation && service.ringing.get() && !Thread.currentThread().isInterrupted();
    }

    @Override
    public void run() {
        List<?> steps = SoundCatalog.findOption("ring", toneId).steps;
        ToneGenerator generator;
        try {
            generator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            DiagnosticLogger.report("PartnerRing", "No tone generator for ring id=" + ringId + ": " + e.getMessage());
            return;
        }
        try {
            while (current()) {
                for (Object item : steps) {
                    ToneStep step = (ToneStep) item;
                    if (!current()) {
                        return;
                    }
                    generator.startTone(step.toneType, step.durationMs);
                    Thread.sleep(step.durationMs + step.pauseMs);
                }
            }
        } catch (InterruptedException e) {
            // stopped
        } finally {
            generator.stopTone();
            generator.release();
        }
    }
}
