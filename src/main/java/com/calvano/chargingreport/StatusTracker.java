/*
 * Holds one process-wide log that every caller reaches through getInstance. setStatus writes two
 * things: the latest status per name, and an ever-growing list of every name set, duplicates
 * included.
 */
package com.calvano.chargingreport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the log: one status under each name, in the order the names were first set, and every
 * name in the order it was set.
 */
public class StatusTracker {

	private static final StatusTracker instance = new StatusTracker();
	private final Map<String, String> statuses = new LinkedHashMap<String, String>();
	private final List<String> methodList = new ArrayList<String>();

	public static StatusTracker getInstance() {
		return instance;
	}

	public void setStatus(String name, String status) {
		// Putting a name again replaces its status but keeps its first position, because
		// LinkedHashMap keeps the original insertion order on re-insert.
		statuses.put(name, status);
		methodList.add(name);
	}

	public String getStatus(String name) {
		return statuses.get(name);
	}

	public Set<String> keySet() {
		return statuses.keySet();
	}

	/**
	 * Returns the live list, not a copy, so callers see later additions.
	 */
	public List<String> getMethodList() {
		return methodList;
	}
}
