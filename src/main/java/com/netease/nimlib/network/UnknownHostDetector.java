package com.netease.nimlib.network;

import java.net.UnknownHostException;
import java.nio.channels.UnresolvedAddressException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.SdkToggleTask;
import unnamed.StringUtils;

/**
 * unknown host error detector
 */
public final class UnknownHostDetector {

	private static final Set<Class<? extends Throwable>> errorTypes;

	private static final List<String> errorMessages;

	static {
		Object[] types = {UnresolvedAddressException.class, UnknownHostException.class};
		HashSet<Object> typeSet = new HashSet<>(2);
		for (Object type : types) {
			Objects.requireNonNull(type);
			if (!typeSet.add(type)) {
				// rejects duplicated elements
				SdkToggleTask.throwException(StringUtils.concat(type, "duplicate element: "));
			}
		}
		// The raw cast is needed because typeSet is declared with Object elements; it holds only
		// the Throwable classes listed above.
		@SuppressWarnings({"unchecked", "rawtypes"})
		Set<Class<? extends Throwable>> unmodifiableTypes = (Set) Collections.unmodifiableSet(typeSet);
		errorTypes = unmodifiableTypes;

		String[] messages = {"Name or service not known", "nodename nor servname provided", "unknown host", "Temporary failure in name resolution", "No such host is known"};
		ArrayList<String> messageList = new ArrayList<>(5);
		for (String message : messages) {
			Objects.requireNonNull(message);
			messageList.add(message);
		}
		errorMessages = Collections.unmodifiableList(messageList);
	}

	/**
	 * whether throwable contains match error
	 *
	 * @param t            throwable
	 * @param matchTypes   match error types
	 * @param matchKeys    match error message keys
	 * @param maxChainSize max cause chain length
	 * @return true if matched, or else false
	 */
	public static boolean containsMatchingError(Throwable t, Set<Class<? extends Throwable>> matchTypes, List<String> matchKeys, int maxChainSize) {
		int currentChainSize = 0;
		if (t != null && matchTypes != null) {
			// A limit below 1 still examines t itself, e.g. 0 becomes 1.
			maxChainSize = Math.max(1, maxChainSize);
			// Identity tracking stops the walk when a cause chain loops back to an already seen
			// throwable.
			IdentityHashMap<Throwable, Boolean> examined = new IdentityHashMap<>();
			Throwable error = t;
			while (error != null && currentChainSize++ < maxChainSize && !examined.containsKey(error)) {
				examined.put(error, true);
				for (Class<? extends Throwable> type : matchTypes) {
					if (type.isInstance(error)) {
						return true;
					}
				}
				// A null or empty key list means only types are matched.
				if (matchKeys != null && !matchKeys.isEmpty()) {
					// Matching is a case-insensitive substring test; a null message counts as
					// empty, and null or empty keys are skipped.
					String message = error.getMessage() == null ? "" : error.getMessage();
					message = message.toLowerCase(Locale.ROOT);
					for (String keyword : matchKeys) {
						if (keyword != null && !keyword.isEmpty()) {
							keyword = keyword.toLowerCase(Locale.ROOT);
							if (message.contains(keyword)) {
								return true;
							}
						}
					}
				}
				error = error.getCause();
			}
		}
		return false;
	}

	/**
	 * whether the error is unknown host error
	 *
	 * @param t throwable
	 * @return true if unknown host error, or else false
	 */
	public static boolean isUnknownHostError(Throwable t) {
		// Walks at most 32 links of the cause chain.
		return containsMatchingError(t, errorTypes, errorMessages, 32);
	}
}
