package unnamed;

public final class NoOpCallbacks implements Callbacks {
    @Override // unnamed.Callbacks
    public final void onStart() {
    }

    @Override // unnamed.Callbacks
    public final void onStop() {
    }

    @Override // unnamed.Callbacks
    public final void onDestroy() {
    }
}
