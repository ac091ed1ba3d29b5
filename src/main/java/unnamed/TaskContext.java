/*
 * Task handle that also reports a failure and creates child handles.
 */
package unnamed;

public interface TaskContext extends TaskHandle {
    Exception getFailure();

    TaskHandle createChild(String processName, TaskSpec spec, boolean z, csg scope);
}
