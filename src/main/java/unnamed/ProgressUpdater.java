/*
 * Pairs a WorkDatabase with a task runner for work progress updates, and builds its log tag once
 * through LogTags.withPrefix.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class ProgressUpdater {
	public static final String TAG;
	public final WorkDatabase database;
	public final TaskRunner progressStore;

	static {
		String tagWithPrefix = LogTags.withPrefix("WorkProgressUpdater");
		TAG = tagWithPrefix;
	}

	public ProgressUpdater(WorkDatabase workDatabase, TaskRunner taskExecutor) {
		this.database = workDatabase;
		this.progressStore = taskExecutor;
	}
}
