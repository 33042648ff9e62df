package unnamed;

import com.google.common.base.Function;

/** guava's Function under its merged name (TaskRunnable kind 22). */
public interface ee extends Function {
}
