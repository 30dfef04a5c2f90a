package app.chip;

public final class WorkflowHolder {

    public Workflow workflow;

    /**
     * The variant argument is ignored.
     */
    public WorkflowHolder(Workflow mworkflow, int variant) {
        // Every variant stores the same workflow
        workflow = mworkflow;
    }
}
