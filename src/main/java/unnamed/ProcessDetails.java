package unnamed;

/** A process of this app: its name, pid, importance and whether it is the app's default process. */
public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    /** Fills the four properties; setBits has bit 1 for pid, 2 for importance and 4 for defaultProcess. */
    public static final class Builder {
        public String processName;
        public int pid;
        public int importance;
        public boolean defaultProcess;
        public byte setBits;

        public ProcessDetails build() {
            if (setBits != 7 || processName == null) {
                throw new IllegalStateException("Missing required properties of ProcessDetails");
            }
            return new ProcessDetails(processName, pid, importance, defaultProcess);
        }
    }
}
