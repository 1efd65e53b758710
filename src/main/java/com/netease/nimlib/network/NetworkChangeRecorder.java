/*
 * Keeps the ten most recent network snapshots plus the last one added, shared process-wide through
 * a holder singleton. addRecord ignores null, sets latest, appends and trims the oldest entries.
 */
package com.netease.nimlib.network;

import androidx.annotation.NonNull;

import com.netease.nimlib.network.NetworkRecords.NetworkSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * network change recorder
 */
public class NetworkChangeRecorder {

	/**
	 * Volatile so other threads read the newest snapshot; it stays null until the first non-null
	 * add.
	 */
	private volatile NetworkSnapshot latest;

	@NonNull
	private final CopyOnWriteArrayList<NetworkSnapshot> records = new CopyOnWriteArrayList<>();

	private NetworkChangeRecorder() {
	}

	public void addRecord(NetworkSnapshot snapshot) {
		if (snapshot != null) {
			latest = snapshot;
			records.add(snapshot);
			// Removing index 0 evicts the oldest, so the eleventh add drops the first.
			while (records.size() > 10) {
				records.remove(0);
			}
		}
	}

	public List<NetworkSnapshot> getRecords() {
		return records;
	}

	public NetworkSnapshot getLatest() {
		return latest;
	}

	public static class NetworkRecorderHolder {
		private static final NetworkChangeRecorder instance = new NetworkChangeRecorder();

		public static NetworkChangeRecorder getInstance() {
			return instance;
		}
	}

	public static NetworkChangeRecorder getInstance() {
		return NetworkRecorderHolder.getInstance();
	}
}
