/*
 * Keeps a process-wide rolling history of at most ten link-property snapshots, shared through a
 * holder singleton. addRecord ignores null, wraps the properties in a snapshot, appends it, logs
 * the size and then trims the oldest entries. getRecords hands out the live list.
 */
package com.netease.nimlib.network;

import android.net.LinkProperties;

import com.netease.nimlib.log.cache.facade.LogFacade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * link properties recorder
 */
public class LinkPropertiesRecorder {

	private final CopyOnWriteArrayList<NetworkRecords.LinkPropertiesSnapshot> records = new CopyOnWriteArrayList<>();

	private LinkPropertiesRecorder() {
	}

	public void addRecord(LinkProperties properties) {
		if (properties != null) {
			NetworkRecords.LinkPropertiesSnapshot snapshot = new NetworkRecords.LinkPropertiesSnapshot(properties);
			records.add(snapshot);
			LogFacade.logVerbose("LinkPropertiesChangedRecorder", "record size: " + records.size());
			// Trimming runs after the append and the log, so the logged size can read 11; removing
			// index 0 drops the oldest, so the eleventh add evicts the first.
			while (records.size() > 10) {
				records.remove(0);
			}
		}
	}

	public List<NetworkRecords.LinkPropertiesSnapshot> getRecords() {
		// Returns the backing list itself, so callers see later additions and can modify it.
		return records;
	}

	public static class LinkRecorderHolder {
		private static final LinkPropertiesRecorder instance = new LinkPropertiesRecorder();

		public static LinkPropertiesRecorder getInstance() {
			return instance;
		}
	}

	public static LinkPropertiesRecorder getInstance() {
		return LinkRecorderHolder.getInstance();
	}
}
