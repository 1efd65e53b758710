package unnamed;

import java.util.UUID;

public final class ItemRegistration {
    /**
     * Registers the listener under its own key, replacing any earlier listener with that key.
     */
    public ItemRegistration(TaskScheduler downloadTaskRepository, DownloadListener2 downloadListener) {
        String uuid = UUID.randomUUID().toString();

        downloadTaskRepository.entries.put(downloadListener.key, downloadListener);
    }
}
