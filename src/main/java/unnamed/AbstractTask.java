/*
 * Task base that keeps a fixed TaskSpec: both constructors run TaskChecks.check on spec.state
 * before storing it, and getSpec merges the stored spec with getDetails() on every call.
 */
package unnamed;

import java.util.UUID;

abstract class AbstractTask extends TaskBase {
    private final TaskSpec spec;

    public AbstractTask(String processName, TaskHandle parent, TaskSpec spec, csg scope) {
        super(processName, parent, scope);
        TaskChecks.check(spec.state);
        this.spec = spec;
    }

    @Override
    public final TaskSpec getSpec() {
        return TaskSpec.combine(this.spec, getDetails());
    }

    public AbstractTask(String str, UUID uuid, String str2, TaskSpec taskSpec, csg csg) {
        super(str, uuid, str2, csg);
        TaskChecks.check(taskSpec.state);
        this.spec = taskSpec;
    }
}
