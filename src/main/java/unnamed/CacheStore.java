package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A size-bounded cache: entry sizes in access order, each change a line of its journal file. */
public final class CacheStore {
    public final File journalFile;
    public final long maxSize;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    // Null once the store is closed.
    public Writer journalWriter;
    public int redundantOpCount;

    public CacheStore(File journalFile, long maxSize) throws IOException {
        this.journalFile = journalFile;
        this.maxSize = maxSize;
        this.journalWriter = new BufferedWriter(new FileWriter(journalFile, true));
    }

    // Drops the least recently used entries until the store fits maxSize, journalling each.
    public void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            size -= eldest.getValue();
            it.remove();
            redundantOpCount++;
            journalWriter.append("REMOVE ").append(eldest.getKey()).append('\n');
        }
    }

    // Rebuilding pays once the journal holds 2000 redundant lines and more of them than entries.
    public boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= entries.size();
    }

    // Rewrites the journal with one line per live entry.
    public void rebuildJournal() throws IOException {
        journalWriter.close();
        journalWriter = new BufferedWriter(new FileWriter(journalFile));
        for (Map.Entry<String, Long> entry : entries.entrySet()) {
            journalWriter.append("CLEAN ").append(entry.getKey()).append(' ').append(String.valueOf(entry.getValue())).append('\n');
        }
        journalWriter.flush();
    }
}
