/*
 * Immutable pairing of a flow action task with its task result.
 */
package app.chip;

import app.flow.task.FlowActionTask;

public final class ResultPair3 {
public ResultPair3(FlowActionTask key, TaskResult value) {
    this.key = key;
    this.value = value;
}

public final FlowActionTask key;
public final TaskResult value;
}
